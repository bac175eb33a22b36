/*
 * Gson-mapped reply holding the list of banner adverts. Each advert's JSON keys are bound by
 * @SerializedName, so the Java field names can change without touching the wire format.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the banner adverts of the second-hand list.
 */
public class SecondaryBannerRes {

    /**
     * Has no annotation, so it is read from the key "query". A missing key leaves it null, not an
     * empty list.
     */
    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One advert, with the keys of HomeRes.QueryBean.LisAdvBean.
     */
    public static class QueryBean {

        @SerializedName("house_id")
        private String advHouseId;
        /**
         * A primitive int, so a missing key leaves 0 rather than null.
         */
        @SerializedName("house_type")
        private int advHouseType;
        @SerializedName("adv_name")
        private String advName;
        @SerializedName("adv_url")
        private String advUrl;
        @SerializedName("adv_img")
        private String advImg;

        public String getAdvHouseId() {
            return advHouseId;
        }

        public int getAdvHouseType() {
            return advHouseType;
        }

        public String getAdvName() {
            return advName;
        }

        public String getAdvUrl() {
            return advUrl;
        }

        public String getAdvImg() {
            return advImg;
        }
    }
}
