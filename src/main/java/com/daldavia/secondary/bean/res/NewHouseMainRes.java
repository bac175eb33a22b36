/*
 * Holds one parsed JSON response: a result code, a message, a return-time string and a list of
 * listing entries under "query". Gson fills each field through the key named in its
 * @SerializedName annotation. The getters and setters only read and write those fields and do no
 * checks or conversion. Any key missing from the JSON leaves its field at the Java default: 0 for
 * numbers, and null for strings, Object fields and the list.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHouseMainRes {

    /**
     * The code does not interpret this value; it stays 0 when the JSON has no "result" key.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    /**
     * Kept as the raw JSON string; nothing here parses it into a date or time type.
     */
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null when the "query" key is absent, and an empty list for an empty JSON array, so callers
     * must check for null before iterating.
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
     * Declared static so that Gson can create entries without an enclosing NewHouseMainRes
     * instance. Each JSON object in the "query" array becomes one entry.
     */
    public static class QueryBean {

        @SerializedName("id")
        private int id;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_acreage")
        private int roomAcreage;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives: a String, a Double for any
         * number, a map for an object, a list for an array, or null. Callers must check the
         * runtime type before casting.
         */
        @SerializedName("village_name")
        private Object villageName;
        @SerializedName("room_price")
        private int roomPrice;
        @SerializedName("room_room")
        private int roomRoom;
        @SerializedName("room_hall")
        private int roomHall;
        @SerializedName("room_toilet")
        private int roomToilet;
        @SerializedName("room_balcony")
        private int roomBalcony;
        /**
         * Unlike the int fields around it, this double accepts fractional JSON numbers. Gson
         * rejects a value such as 12.5 for an int field, so changing this type to int would make
         * such responses fail to parse.
         */
        @SerializedName("room_m_price")
        private double roomMPrice;
        @SerializedName("urgent_status")
        private int urgentStatus;
        @SerializedName("recommend_status")
        private int recommendStatus;
        @SerializedName("room_dictionary_renovation_name")
        private String roomDictionaryRenovationName;
        /**
         * Typed as Object for the same reason as villageName, so callers must check the runtime
         * type before using the value.
         */
        @SerializedName("room_dictionary_orientation_name")
        private Object roomDictionaryOrientationName;
        @SerializedName("room_img")
        private String roomImg;
        @SerializedName("teltime")
        private String teltime;
        @SerializedName("area_district")
        private String areaDistrict;
        @SerializedName("area_street")
        private String areaStreet;
        /**
         * This status is a String, while urgentStatus and recommendStatus are ints. Changing any
         * of these types requires the JSON to send a matching value type.
         */
        @SerializedName("sale_status")
        private String saleStatus;
        /**
         * Kept as one string and not split into lower and upper bounds, so any parsing of the
         * range falls to the caller.
         */
        @SerializedName("room_build_area_range")
        private String roomBuildAreaRange;
        @SerializedName("room_tag")
        private String roomTag;
        /**
         * Defaults to 0 when the key is absent, so a missing value cannot be told apart from a
         * real 0.
         */
        @SerializedName("house_weight")
        private int houseWeight;


        /**
         * The video and URL values are stored exactly as received, without any format check.
         */
        @SerializedName("room_video")
        private String roomVideo;
        @SerializedName("house_url")
        private String houseUrl;

        public String getRoomVideo() {
            return roomVideo;
        }

        public void setRoomVideo(String roomVideo) {
            this.roomVideo = roomVideo;
        }

        public String getHouseUrl() {
            return houseUrl;
        }

        public void setHouseUrl(String houseUrl) {
            this.houseUrl = houseUrl;
        }

        /**
         * Reads the double declared further down, after the accessors, which Java allows for
         * fields.
         */
        public double getRoom_around_price() {
            return room_around_price;
        }

        public void setRoom_around_price(double room_around_price) {
            this.room_around_price = room_around_price;
        }

        private double room_around_price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public int getRoomAcreage() {
            return roomAcreage;
        }

        public void setRoomAcreage(int roomAcreage) {
            this.roomAcreage = roomAcreage;
        }

        public Object getVillageName() {
            return villageName;
        }

        public void setVillageName(Object villageName) {
            this.villageName = villageName;
        }

        public int getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(int roomPrice) {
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

        public int getRoomBalcony() {
            return roomBalcony;
        }

        public void setRoomBalcony(int roomBalcony) {
            this.roomBalcony = roomBalcony;
        }

        public double getRoomMPrice() {
            return roomMPrice;
        }

        public void setRoomMPrice(double roomMPrice) {
            this.roomMPrice = roomMPrice;
        }

        public int getUrgentStatus() {
            return urgentStatus;
        }

        public void setUrgentStatus(int urgentStatus) {
            this.urgentStatus = urgentStatus;
        }

        public int getRecommendStatus() {
            return recommendStatus;
        }

        public void setRecommendStatus(int recommendStatus) {
            this.recommendStatus = recommendStatus;
        }

        public String getRoomDictionaryRenovationName() {
            return roomDictionaryRenovationName;
        }

        public void setRoomDictionaryRenovationName(String roomDictionaryRenovationName) {
            this.roomDictionaryRenovationName = roomDictionaryRenovationName;
        }

        public Object getRoomDictionaryOrientationName() {
            return roomDictionaryOrientationName;
        }

        public void setRoomDictionaryOrientationName(Object roomDictionaryOrientationName) {
            this.roomDictionaryOrientationName = roomDictionaryOrientationName;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }

        public String getTeltime() {
            return teltime;
        }

        public void setTeltime(String teltime) {
            this.teltime = teltime;
        }

        public String getAreaDistrict() {
            return areaDistrict;
        }

        public void setAreaDistrict(String areaDistrict) {
            this.areaDistrict = areaDistrict;
        }

        public String getAreaStreet() {
            return areaStreet;
        }

        public void setAreaStreet(String areaStreet) {
            this.areaStreet = areaStreet;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getRoomBuildAreaRange() {
            return roomBuildAreaRange;
        }

        public void setRoomBuildAreaRange(String roomBuildAreaRange) {
            this.roomBuildAreaRange = roomBuildAreaRange;
        }

        public String getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }

        public int getHouseWeight() {
            return houseWeight;
        }

        public void setHouseWeight(int houseWeight) {
            this.houseWeight = houseWeight;
        }
    }
}
