/*
 * Holds the parsed reply of a list request. Each record pairs a member id with a room id and
 * carries a summary of that room: title, village name, image, price, layout, acreage and three
 * status-like strings. The envelope matches the other responses, with result, msg and returnTime
 * followed by query as a list of QueryBean. Unlike ClaimRoomRes, price and acreage here are
 * doubles and the layout counts are ints, so fractional values such as 85.5 parse here.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectingRoomRes {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null when the key is missing; otherwise one element per record in server order.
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
         * Together with roomId, this sits beside the record's own id. All three default to 0 when
         * absent, so a 0 cannot be told apart from a missing key.
         */
        @SerializedName("member_id")
        private int memberId;
        @SerializedName("room_id")
        private int roomId;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("village_name")
        private String villageName;
        /**
         * Typed as String, so a JSON array or object under this key makes the parse fail.
         * ClaimRoomRes uses Object for the same key and accepts any shape.
         */
        @SerializedName("room_img")
        private String roomImg;
        /**
         * Accepts both 85 and 85.5. String concatenation of the whole number shows "85.0", so
         * display code must do its own formatting.
         */
        @SerializedName("room_price")
        private double roomPrice;
        /**
         * Read as an int, so a fractional JSON value fails the whole parse. A numeric string such
         * as "2" still gives 2.
         */
        @SerializedName("room_room")
        private int roomRoom;
        @SerializedName("room_hall")
        private int roomHall;
        @SerializedName("room_toilet")
        private int roomToilet;
        /**
         * A double like roomPrice, so plain concatenation of 90 also shows "90.0".
         */
        @SerializedName("room_acreage")
        private double roomAcreage;

        @SerializedName("room_dictionary_renovation")
        private String roomDictionaryRenovation;
        @SerializedName("room_grounding_status")
        private String roomGroundingStatus;
        /**
         * Bound to the key "room_qianyue" and held as raw text with no conversion.
         */
        @SerializedName("room_qianyue")
        private String roomQianyue;

        /**
         * The accessors for the last three fields come first. Gson binds by key, so this order has
         * no effect.
         */
        public String getRoomDictionaryRenovation() {
            return roomDictionaryRenovation;
        }

        public void setRoomDictionaryRenovation(String roomDictionaryRenovation) {
            this.roomDictionaryRenovation = roomDictionaryRenovation;
        }

        public String getRoomGroundingStatus() {
            return roomGroundingStatus;
        }

        public void setRoomGroundingStatus(String roomGroundingStatus) {
            this.roomGroundingStatus = roomGroundingStatus;
        }


        public String getRoomQianyue() {
            return roomQianyue;
        }

        public void setRoomQianyue(String roomQianyue) {
            this.roomQianyue = roomQianyue;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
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

        public double getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(double roomPrice) {
            this.roomPrice = roomPrice;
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

        public double getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(double roomAcreage) {
            // Stores the area as given, with no range check, so 0 or a negative value is kept.
            this.roomAcreage = roomAcreage;
        }
    }
}
