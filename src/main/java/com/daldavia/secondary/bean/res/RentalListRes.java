/*
 * Turns a JSON reply into Java objects when Gson reads it: @SerializedName ties the keys "result",
 * "msg", "returnTime" and "query" to fields, and each element of the "query" array becomes one
 * nested QueryBean with room, price, village and image values. Gson writes the fields directly
 * while parsing, so the getters and setters only read or replace values afterwards. No method
 * calls another, and no call order is needed.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RentalListRes {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a date or time.
     */
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null when the reply has no "query" key, but an empty list when it sends an empty array, so
     * check both before iterating.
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
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object too.
     */
    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    /**
     * Static, so an entry holds no reference to an enclosing RentalListRes and can be created on
     * its own while the list is built.
     */
    public static class QueryBean {
        /**
         * Read as a string, so a numeric JSON id such as 12 arrives as "12".
         */
        @SerializedName("id")
        private String id;
        /**
         * A missing "room_acreage" leaves 0.0, which looks the same as a real area of zero.
         */
        @SerializedName("room_acreage")
        private double roomAcreage;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_dictionary_orientation_name")
        private String roomDictionaryOrientationName;
        /**
         * The room counts are ints, so a value such as 2.5 under this key makes parsing fail
         * rather than being rounded.
         */
        @SerializedName("room_room")
        private int roomRoom;
        @SerializedName("room_hall")
        private int roomHall;
        @SerializedName("room_toilet")
        private int roomToilet;
        @SerializedName("room_balcony")
        private int roomBalcony;
        /**
         * A double, so a price like 1999.9 is not held exactly in binary; format it before showing
         * or comparing it.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("village_name")
        private String villageName;
        @SerializedName("room_img")
        private String roomImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(double roomAcreage) {
            this.roomAcreage = roomAcreage;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomDictionaryOrientationName() {
            return roomDictionaryOrientationName;
        }

        public void setRoomDictionaryOrientationName(String roomDictionaryOrientationName) {
            this.roomDictionaryOrientationName = roomDictionaryOrientationName;
        }

        public int getRoomRoom() {
            return roomRoom;
        }

        public void setRoomRoom(int roomRoom) {
            this.roomRoom = roomRoom;
        }

        public int getRoomHall() {
            return roomHall;
        }

        public void setRoomHall(int roomHall) {
            this.roomHall = roomHall;
        }

        public int getRoomToilet() {
            return roomToilet;
        }

        public void setRoomToilet(int roomToilet) {
            this.roomToilet = roomToilet;
        }

        public int getRoomBalcony() {
            return roomBalcony;
        }

        public void setRoomBalcony(int roomBalcony) {
            this.roomBalcony = roomBalcony;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(double roomPrice) {
            this.roomPrice = roomPrice;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }
    }
}
