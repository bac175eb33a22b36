/*
 * Holds a JSON reply that Gson fills by matching each @SerializedName key to a field. The reply
 * has a top-level status block (result, msg, returnTime) and a query list of room entries held in
 * QueryBean. Gson writes the fields directly by reflection, so parsing does not need the setters.
 * A renamed field keeps working only while its annotation key still matches the JSON. Keys absent
 * from the reply leave the Java defaults: 0 for int, 0.0 for double, and null for String and List.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MySecondaryListRes {

    /**
     * result is a primitive int, so a reply without the "result" key reads back as 0 and cannot be
     * told apart from a sent 0.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Stays null, not an empty list, when the reply has no "query" key or sends null, so callers
     * iterating getQuery() need a null check.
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

    /**
     * Returns the same list instance held in the field, not a copy, so changes made through it
     * alter this object.
     */
    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    /**
     * Static nested, so Gson can create it without an enclosing MySecondaryListRes instance; each
     * element of the query array becomes one object.
     */
    public static class QueryBean {

        @SerializedName("id")
        private int id;
        @SerializedName("room_img")
        private String roomImg;
        @SerializedName("room_title")
        private String roomTitle;
        /**
         * room_price, room_m_price and room_acreage are read as double, so a JSON number with a
         * fraction keeps it, and a missing key gives 0.0.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_m_price")
        private double roomMPrice;
        @SerializedName("room_acreage")
        private double roomAcreage;
        /**
         * roomStatus, roomGroundingStatus and roomWatchNumber are primitive ints, so an absent key
         * reads as 0, the same as a sent 0.
         */
        @SerializedName("room_status")
        private int roomStatus;
        @SerializedName("room_tag")
        private String roomTag;
        @SerializedName("room_hall")
        private String roomHall;
        @SerializedName("room_room")
        private String roomRoom;
        @SerializedName("room_grounding_status")
        private int roomGroundingStatus;
        @SerializedName("room_watch_number")
        private int roomWatchNumber;
        @SerializedName("room_flag")
        private String roomFlag;

        public String getRoomHall() {
            return roomHall;
        }

        public void setRoomHall(String roomHall) {
            this.roomHall = roomHall;
        }

        public String getRoomRoom() {
            return roomRoom;
        }

        public void setRoomRoom(String roomRoom) {
            this.roomRoom = roomRoom;
        }

        public String getRoomFlag() {
            return roomFlag;
        }

        public void setRoomFlag(String roomFlag) {
            this.roomFlag = roomFlag;
        }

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

        public double getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(double roomAcreage) {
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

        public String getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }
    }
}
