/*
 * Parsed from the JSON reply of viewed rentals; query holds the rows. Unlike most replies,
 * QueryBean is partly mutable. setType and setRoomTitle are its only setters, which lets a date
 * row be built from this same type and mixed into the list.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the rentals the user has viewed, newest first.
 */
public class RentalHistoryListRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One viewed rental. type 1 marks the date rows the list adds itself.
     */
    public static class QueryBean {

        private int type;
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_img")
        private String roomImg;
        /**
         * Room and hall counts are handed out as the reply's strings, unparsed.
         */
        @SerializedName("room_room")
        private String roomRoom;
        @SerializedName("room_hall")
        private String roomHall;
        @SerializedName("room_acreage")
        private String roomAcreage;
        /**
         * The only double; an absent key reads as 0.0.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("village_name")
        private String villageName;
        @SerializedName("room_qianyue")
        private String roomQianyue;
        /**
         * roomQianyue and this status stay as the reply's strings, and this class gives them no
         * meaning.
         */
        @SerializedName("room_grounding_status")
        private String roomGroundingStatus;
        /**
         * createDate is the raw date string, and nothing here parses it.
         */
        @SerializedName("create_date")
        private String createDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public String getRoomRoom() {
            return roomRoom;
        }

        public String getRoomHall() {
            return roomHall;
        }

        public String getRoomAcreage() {
            return roomAcreage;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getRoomQianyue() {
            return roomQianyue;
        }

        public String getRoomGroundingStatus() {
            return roomGroundingStatus;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
