/*
 * Maps a JSON reply onto Java objects when Gson reads it: @SerializedName links "result", "msg",
 * "returnTime" and "query" to fields, and each element of the "query" array becomes a nested
 * QueryBean with ids, room details, status strings and a creation date. Fields are written
 * directly during parsing, and the accessors only expose or replace them, with no state shared
 * between instances. The nested QueryBean is its own type, distinct from the QueryBean of the
 * other reply classes, so its entries cannot be passed where those are expected.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecHistoryListRes {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null when "query" is absent, and an empty list when it is an empty array.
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

    /**
     * Static, so each entry stands alone without an outer SecHistoryListRes instance.
     */
    public static class QueryBean {
        private int type;
        /**
         * Parsed as an int, while roomId below is a string; a non-numeric "id" makes parsing fail,
         * and a missing one leaves 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("member_id")
        private int memberId;
        /**
         * A string, so a numeric "room_id" such as 305 arrives as "305".
         */
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_acreage")
        private double roomAcreage;
        @SerializedName("room_room")
        private int roomRoom;
        @SerializedName("room_hall")
        private int roomHall;
        @SerializedName("room_toilet")
        private int roomToilet;
        /**
         * A missing "room_price" leaves 0.0, the same value as a genuine zero price.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("village_name")
        private String villageName;
        @SerializedName("room_dictionary_renovation")
        private String roomDictionaryRenovation;
        /**
         * The status, "room_qianyue" and "create_date" values are kept as the raw strings sent;
         * nothing here checks or converts them.
         */
        @SerializedName("room_grounding_status")
        private String roomGroundingStatus;
        @SerializedName("room_img")
        private String roomImg;
        @SerializedName("room_qianyue")
        private String roomQianyue;
        @SerializedName("create_date")
        private String createDate;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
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
            this.roomAcreage = roomAcreage;
        }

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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
