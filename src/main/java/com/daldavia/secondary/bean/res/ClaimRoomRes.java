/*
 * Holds the parsed reply of a room-list request as Gson reads it: the usual result, msg and
 * returnTime envelope around a list of QueryBean room records. The layout counts for room, hall,
 * toilet, kitchen and balcony arrive as strings. Price, the second price, acreage and watch count
 * are ints, and the image field has no fixed type. CollectingRoomRes reads the same room_room,
 * room_hall and room_toilet keys as ints, so values moved between the two classes need converting.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClaimRoomRes {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null when the key is missing, and empty for an empty JSON array.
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
        /**
         * Declared as Object, so Gson chooses the runtime type from the JSON shape. A string
         * becomes a String, an array becomes a List, an object becomes a Map, and a number becomes
         * a Double. Callers must test with instanceof before casting.
         */
        @SerializedName("room_img")
        private Object roomImg;
        @SerializedName("room_title")
        private String roomTitle;
        /**
         * A JSON number is accepted and kept as text, so 3 arrives as "3". Use Integer.parseInt
         * before doing arithmetic; it throws on null or non-numeric text.
         */
        @SerializedName("room_room")
        private String roomRoom;
        @SerializedName("room_hall")
        private String roomHall;
        @SerializedName("room_toilet")
        private String roomToilet;
        @SerializedName("room_kitchen")
        private String roomKitchen;
        @SerializedName("room_balcony")
        private String roomBalcony;
        /**
         * Read as an int. A JSON value with a fraction such as 85.5 makes Gson throw
         * JsonSyntaxException for the whole response rather than rounding. CollectingRoomRes reads
         * room_price as a double and accepts that value.
         */
        @SerializedName("room_price")
        private int roomPrice;
        /**
         * Follows the same int rule as roomPrice: it defaults to 0 and fails on fractional input.
         */
        @SerializedName("room_m_price")
        private int roomMPrice;
        @SerializedName("room_acreage")
        private int roomAcreage;
        /**
         * Kept as plain text with no enum, so any comparison has to match the server's exact
         * string.
         */
        @SerializedName("room_status")
        private String roomStatus;
        @SerializedName("room_grounding_status")
        private String roomGroundingStatus;
        /**
         * Defaults to 0 when the key is absent, which looks the same as a real zero count.
         */
        @SerializedName("room_watch_number")
        private int roomWatchNumber;
        @SerializedName("room_tag")
        private String roomTag;
        @SerializedName("room_flag")
        private String roomFlag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns whatever type Gson produced, as described at the field.
         */
        public Object getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(Object roomImg) {
            this.roomImg = roomImg;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomRoom() {
            return roomRoom;
        }

        public void setRoomRoom(String roomRoom) {
            this.roomRoom = roomRoom;
        }

        public String getRoomHall() {
            return roomHall;
        }

        public void setRoomHall(String roomHall) {
            this.roomHall = roomHall;
        }

        public String getRoomToilet() {
            return roomToilet;
        }

        public void setRoomToilet(String roomToilet) {
            this.roomToilet = roomToilet;
        }

        public String getRoomKitchen() {
            return roomKitchen;
        }

        public void setRoomKitchen(String roomKitchen) {
            this.roomKitchen = roomKitchen;
        }

        public String getRoomBalcony() {
            return roomBalcony;
        }

        public void setRoomBalcony(String roomBalcony) {
            this.roomBalcony = roomBalcony;
        }

        public int getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(int roomPrice) {
            this.roomPrice = roomPrice;
        }

        public int getRoomMPrice() {
            return roomMPrice;
        }

        public void setRoomMPrice(int roomMPrice) {
            this.roomMPrice = roomMPrice;
        }

        public int getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(int roomAcreage) {
            this.roomAcreage = roomAcreage;
        }

        public String getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(String roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getRoomGroundingStatus() {
            return roomGroundingStatus;
        }

        public void setRoomGroundingStatus(String roomGroundingStatus) {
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

        public String getRoomFlag() {
            return roomFlag;
        }

        public void setRoomFlag(String roomFlag) {
            // This is the last setter. It stores the value as given with no check, like every
            // accessor in this class.
            this.roomFlag = roomFlag;
        }
    }
}
