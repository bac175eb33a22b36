package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply naming the listing two chat partners talked about.
 */
public class RoomIdRes {

    private String msg;
    private List<QueryBean> query;

    public String getMsg() {
        return msg;
    }

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * The listing: houseType 1 new, 2 second-hand, 3 rental, 4 bargain.
     */
    public static class QueryBean {

        @SerializedName("house_id")
        private int houseId;
        @SerializedName("house_type")
        private int houseType;

        public int getHouseId() {
            return houseId;
        }

        public int getHouseType() {
            return houseType;
        }
    }
}
