/*
 * Holds a decoded reply whose query is a JSON array of room entries. Each entry has an id, image
 * and title strings, two prices, an area, two status ints and a watch count. Gson creates one
 * QueryBean per array element inside the result, msg and returnTime envelope, binding keys through
 * @SerializedName. No method does more than read or replace a field.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyRentalRes {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * This must arrive as a JSON array; an absent key leaves the field null.
     */
    @SerializedName("query")
    private List<QueryBean> query;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    public static class QueryBean {

        @SerializedName("id")
        private int id;
        @SerializedName("room_img")
        private String roomImg;
        @SerializedName("room_title")
        private String roomTitle;
        /**
         * Both prices are doubles: a JSON 1800 becomes 1800.0, and an absent key gives 0.0.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_m_price")
        private double roomMPrice;
        /**
         * room_acreage is a String here, although HomeRes decodes the same key as a double. A
         * numeric JSON value such as 89.5 is kept as the text "89.5", and parsing it is up to the
         * caller.
         */
        @SerializedName("room_acreage")
        private String roomAcreage;
        /**
         * The two status fields are plain ints, and this class gives no meaning to their values;
         * an absent key reads as 0.
         */
        @SerializedName("room_status")
        private int roomStatus;
        @SerializedName("room_grounding_status")
        private int roomGroundingStatus;
        /**
         * room_watch_number is an int, so a non-numeric value in the reply makes Gson reject the
         * whole decode.
         */
        @SerializedName("room_watch_number")
        private int roomWatchNumber;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(double roomPrice) {
            this.roomPrice = roomPrice;
        }

        public double getRoomMPrice() {
            return roomMPrice;
        }

        public void setRoomMPrice(double roomMPrice) {
            this.roomMPrice = roomMPrice;
        }

        public String getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(String roomAcreage) {
            this.roomAcreage = roomAcreage;
        }

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public int getRoomGroundingStatus() {
            return roomGroundingStatus;
        }

        public void setRoomGroundingStatus(int roomGroundingStatus) {
            this.roomGroundingStatus = roomGroundingStatus;
        }

        public int getRoomWatchNumber() {
            return roomWatchNumber;
        }

        public void setRoomWatchNumber(int roomWatchNumber) {
            this.roomWatchNumber = roomWatchNumber;
        }
    }
}
