/*
 * Parsed from the JSON reply of a new-house list; query holds the projects. Most fields take the
 * reply's snake_case names directly, three are renamed with @SerializedName, and itemType is the
 * only one with a setter. Values are handed out as received, with no formatting or checks.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing new-house projects.
 */
public class NewHouseListRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One project. itemType is set by the lists for their header rows.
     */
    public static class QueryBean {

        private int id;
        private String room_title;
        private String area_district;
        private String area_street;
        private String room_build_area_range;
        /**
         * The only numeric price, and an absent key reads as 0.0; room_price_description sits
         * beside it as free text.
         */
        private double room_m_price;
        private String room_price_description;
        private String sale_status;
        private String room_img;
        /**
         * room_tag is one string, not a list, and this class does no splitting.
         */
        private String room_tag;
        @SerializedName("room_video")
        private String roomVideo;
        @SerializedName("house_url")
        private String houseUrl;
        @SerializedName("member_tel")
        private String memberTel;
        /**
         * Filled by parsing only if the reply has an itemType key, so it is 0 by default; the
         * lists change it with setItemType for header rows.
         */
        private int itemType;

        public int getId() {
            return id;
        }

        public String getRoom_title() {
            return room_title;
        }

        public String getArea_district() {
            return area_district;
        }

        public String getArea_street() {
            return area_street;
        }

        public String getRoom_build_area_range() {
            return room_build_area_range;
        }

        public double getRoom_m_price() {
            return room_m_price;
        }

        public String getRoom_price_description() {
            return room_price_description;
        }

        public String getSale_status() {
            return sale_status;
        }

        public String getRoom_img() {
            return room_img;
        }

        public String getRoom_tag() {
            return room_tag;
        }

        public String getRoomVideo() {
            return roomVideo;
        }

        public String getHouseUrl() {
            return houseUrl;
        }

        public String getMemberTel() {
            return memberTel;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
