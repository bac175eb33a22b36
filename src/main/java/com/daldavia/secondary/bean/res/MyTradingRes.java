/*
 * Holds a JSON reply that Gson fills by key, with the same status block as MySecondaryListRes
 * (result, msg, returnTime). Its query list holds QueryBean entries with fields such as
 * contract_num, village_name and create_date. Each class declares its own QueryBean. Keys the two
 * share, such as id, room_m_price and room_acreage, are typed differently here, so the two types
 * cannot be swapped for the same JSON. Missing keys leave null for String fields and 0 or 0.0 for
 * the numeric ones.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTradingRes {

    /**
     * As in the list reply, a missing "result" key reads as 0, the same as a sent 0.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null rather than empty when the key is missing or null, and getQuery() hands back this same
     * instance rather than a copy.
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
     * Distinct from MySecondaryListRes.QueryBean despite the shared simple name, so references
     * must name the enclosing class to pick the right one.
     */
    public static class QueryBean {

        /**
         * id is a String here, while the list reply types id as int, so code moving ids between
         * the two needs a conversion.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("hand_room_id")
        private String handRoomId;
        @SerializedName("contract_num")
        private String contractNum;
        @SerializedName("village_name")
        private String villageName;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_house_num")
        private String roomHouseNum;
        /**
         * roomPrice is the only numeric field in this bean; room_m_price, room_acreage,
         * village_price and room_daikuan stay as Strings, so arithmetic on them needs parsing
         * first. A missing roomPrice reads as 0.0.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_m_price")
        private String roomMPrice;
        @SerializedName("room_acreage")
        private String roomAcreage;
        /**
         * createDate is kept as the raw String from the reply; nothing here parses it, so its
         * format is whatever the server sends.
         */
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("village_price")
        private String villagePrice;
        @SerializedName("room_daikuan")
        private String roomDaikuan;
        @SerializedName("room_hall")
        private String roomHall;
        @SerializedName("room_room")
        private String roomRoom;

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

        public String getRoomDaikuan() {
            return roomDaikuan;
        }

        public void setRoomDaikuan(String roomDaikuan) {
            this.roomDaikuan = roomDaikuan;
        }

        public String getVillagePrice() {
            return villagePrice;
        }

        public void setVillagePrice(String villagePrice) {
            this.villagePrice = villagePrice;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHandRoomId() {
            return handRoomId;
        }

        public void setHandRoomId(String handRoomId) {
            this.handRoomId = handRoomId;
        }

        public String getContractNum() {
            return contractNum;
        }

        public void setContractNum(String contractNum) {
            this.contractNum = contractNum;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomHouseNum() {
            return roomHouseNum;
        }

        public void setRoomHouseNum(String roomHouseNum) {
            this.roomHouseNum = roomHouseNum;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(double roomPrice) {
            this.roomPrice = roomPrice;
        }

        /**
         * Returns the text as received, or null when the key was absent; unlike getRoomPrice()
         * there is no numeric default.
         */
        public String getRoomMPrice() {
            return roomMPrice;
        }

        public void setRoomMPrice(String roomMPrice) {
            this.roomMPrice = roomMPrice;
        }

        public String getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(String roomAcreage) {
            this.roomAcreage = roomAcreage;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
