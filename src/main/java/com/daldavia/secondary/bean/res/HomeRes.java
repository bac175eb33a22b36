/*
 * Carries a decoded reply in which an outer status envelope (result, msg, returnTime) wraps one
 * QueryBean. That QueryBean holds an int flag and two lists, one of adv entries and one of house
 * summaries. Gson fills each level by reflection, matching JSON keys from @SerializedName and
 * creating list elements as LisAdvBean or HouseBean from the List generic types. Nothing here
 * checks or transforms values. Absent keys keep Java defaults, so both lists are null, not empty,
 * when the reply omits them.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeRes {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    /**
     * query is a single object here; Gson expects a JSON object under this key, and decoding fails
     * if the reply sends an array instead.
     */
    @SerializedName("query")
    private QueryBean query;
    @SerializedName("returnTime")
    private String returnTime;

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

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public static class QueryBean {

        @SerializedName("swap_icon")
        private int swapIcon;
        /**
         * Gson reads the element type from the declared List<LisAdvBean> field signature. A
         * missing key leaves the list null, while an empty JSON array gives an empty list.
         */
        @SerializedName("lis_adv")
        private List<LisAdvBean> lisAdv;
        @SerializedName("house")
        private List<HouseBean> house;

        public int getSwapIcon() {
            return swapIcon;
        }

        public void setSwapIcon(int swapIcon) {
            this.swapIcon = swapIcon;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that adds or removes entries
         * changes this bean's state.
         */
        public List<LisAdvBean> getLisAdv() {
            return lisAdv;
        }

        public void setLisAdv(List<LisAdvBean> lisAdv) {
            this.lisAdv = lisAdv;
        }

        public List<HouseBean> getHouse() {
            return house;
        }

        public void setHouse(List<HouseBean> house) {
            this.house = house;
        }

        /**
         * Static nested so Gson can build entries without an enclosing instance; each element of
         * lis_adv becomes one of these.
         */
        public static class LisAdvBean {

            @SerializedName("id")
            private int id;
            /**
             * The keys house_id and house_type fill fields named advHouseId and advHouseType. The
             * binding comes only from the annotation, so the Java names can change freely, but the
             * annotation text must match the reply.
             */
            @SerializedName("house_id")
            private String advHouseId;
            @SerializedName("house_type")
            private int advHouseType;
            @SerializedName("adv_flag")
            private int advFlag;
            @SerializedName("adv_name")
            private String advName;
            @SerializedName("adv_url")
            private String advUrl;
            @SerializedName("adv_alt")
            private String advAlt;
            @SerializedName("adv_img")
            private String advImg;
            /**
             * adv_show_date stays an unparsed string.
             */
            @SerializedName("adv_show_date")
            private String advShowDate;

            public String getAdvHouseId() {
                return advHouseId;
            }

            public void setAdvHouseId(String advHouseId) {
                this.advHouseId = advHouseId;
            }

            public int getAdvHouseType() {
                return advHouseType;
            }

            public void setAdvHouseType(int advHouseType) {
                this.advHouseType = advHouseType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAdvFlag() {
                return advFlag;
            }

            public void setAdvFlag(int advFlag) {
                this.advFlag = advFlag;
            }

            public String getAdvName() {
                return advName;
            }

            public void setAdvName(String advName) {
                this.advName = advName;
            }

            public String getAdvUrl() {
                return advUrl;
            }

            public void setAdvUrl(String advUrl) {
                this.advUrl = advUrl;
            }

            public String getAdvAlt() {
                return advAlt;
            }

            public void setAdvAlt(String advAlt) {
                this.advAlt = advAlt;
            }

            public String getAdvImg() {
                return advImg;
            }

            public void setAdvImg(String advImg) {
                this.advImg = advImg;
            }

            public String getAdvShowDate() {
                return advShowDate;
            }

            public void setAdvShowDate(String advShowDate) {
                this.advShowDate = advShowDate;
            }
        }

        /**
         * Each element of the house array becomes one HouseBean. Fields missing from one element
         * keep their defaults, whatever the other elements contain.
         */
        public static class HouseBean {

            @SerializedName("id")
            private int id;
            @SerializedName("room_img")
            private String roomImg;
            @SerializedName("room_title")
            private String roomTitle;
            /**
             * room_acreage and room_price are doubles, so a JSON integer such as 2500 is stored as
             * 2500.0 and an absent key as 0.0; String.valueOf on it gives "2500.0" unless the
             * caller formats it.
             */
            @SerializedName("room_acreage")
            private double roomAcreage;
            @SerializedName("village_name")
            private String villageName;
            @SerializedName("room_price")
            private double roomPrice;
            /**
             * The four room counts are ints; a missing count reads as 0, and the code does not
             * tell that apart from a reported 0.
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
             * These two values are kept as the received strings; this class does no lookup or
             * mapping on them.
             */
            @SerializedName("room_dictionary_renovation_name")
            private String roomDictionaryRenovationName;
            @SerializedName("room_dictionary_orientation_name")
            private String roomDictionaryOrientationName;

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

            public double getRoomAcreage() {
                return roomAcreage;
            }

            public void setRoomAcreage(double roomAcreage) {
                this.roomAcreage = roomAcreage;
            }

            public String getVillageName() {
                return villageName;
            }

            public void setVillageName(String villageName) {
                this.villageName = villageName;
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

            public int getRoomBalcony() {
                return roomBalcony;
            }

            public void setRoomBalcony(int roomBalcony) {
                this.roomBalcony = roomBalcony;
            }

            public String getRoomDictionaryRenovationName() {
                return roomDictionaryRenovationName;
            }

            public void setRoomDictionaryRenovationName(String roomDictionaryRenovationName) {
                this.roomDictionaryRenovationName = roomDictionaryRenovationName;
            }

            public String getRoomDictionaryOrientationName() {
                return roomDictionaryOrientationName;
            }

            public void setRoomDictionaryOrientationName(String roomDictionaryOrientationName) {
                this.roomDictionaryOrientationName = roomDictionaryOrientationName;
            }
        }
    }
}
