package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the home pop-up or new-house banner adverts.
 */
public class HomeAdvRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One advert. A non-empty advHouseUrl opens that page; otherwise advHouseType picks the
     * screen (1 new house, 2 second-hand, 3 rental, 4 bargain, ...) and advHouseId the listing.
     */
    public static class QueryBean {

        @SerializedName("adv_name")
        private String advName;
        @SerializedName("adv_img_url")
        private String advImgUrl;
        @SerializedName("adv_house_url")
        private String advHouseUrl;
        @SerializedName("house_type")
        private int advHouseType;
        @SerializedName("house_id")
        private int advHouseId;

        public String getAdvName() {
            return advName;
        }

        public String getAdvImgUrl() {
            return advImgUrl;
        }

        public String getAdvHouseUrl() {
            return advHouseUrl;
        }

        public int getAdvHouseType() {
            return advHouseType;
        }

        public int getAdvHouseId() {
            return advHouseId;
        }
    }
}
