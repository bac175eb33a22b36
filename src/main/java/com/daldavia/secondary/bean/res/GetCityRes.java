/*
 * Holds a decoded reply whose query is one area record, as plain Gson-bound data. The outer object
 * carries a status code, a message, a timestamp string and that nested QueryBean. Gson fills each
 * field by reflection from the JSON key named in its @SerializedName, not from the field name, so
 * a key and its field name may differ. Nothing here validates or converts values. A key absent
 * from the reply leaves the Java default (0 for int, null for String or object), and callers read
 * the outcome through the getters.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

public class GetCityRes {

    /**
     * result is a plain int and this class gives no meaning to any value; a reply without the key
     * reads as 0, which cannot be told apart from an explicit 0.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("query")
    private QueryBean query;
    /**
     * returnTime keeps the raw JSON string; no date parsing happens here, so any format check
     * falls to whoever reads it.
     */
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

    /**
     * Static nested so Gson can create it through its implicit no-argument constructor, without an
     * enclosing GetCityRes instance. A missing or null query key leaves the outer field null, so
     * callers of getQuery() must check it before dereferencing.
     */
    public static class QueryBean {

        @SerializedName("id")
        private String id;
        @SerializedName("area_name")
        private String areaName;
        @SerializedName("area_level")
        private int areaLevel;
        /**
         * The keys area_prient_id and arae_status bind exactly as spelled in these annotations.
         * Changing the annotation text, not the Java field name, is what changes which JSON key
         * fills the field.
         */
        @SerializedName("area_prient_id")
        private int areaPrientId;
        @SerializedName("arae_status")
        private int araeStatus;
        @SerializedName("area_hot")
        private int areaHot;
        @SerializedName("area_baidu_code")
        private String areaBaiduCode;
        @SerializedName("area_open_status")
        private int areaOpenStatus;
        /**
         * create_date stays an unparsed string, like returnTime.
         */
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("create_user")
        private String createUser;
        @SerializedName("area_initial")
        private String areaInitial;
        @SerializedName("area_order")
        private int areaOrder;
        /**
         * Longitude and latitude arrive as strings and stay text. A caller that needs coordinates
         * must parse them, and a malformed value fails only at that point, not during Gson
         * decoding.
         */
        @SerializedName("area_longitude")
        private String areaLongitude;
        @SerializedName("area_latitude")
        private String areaLatitude;
        /**
         * The three level ids are ints, so an absent key reads as 0. With Gson, a non-numeric JSON
         * value for any int field makes decoding of the whole reply fail.
         */
        @SerializedName("level_one_id")
        private int levelOneId;
        @SerializedName("level_two_id")
        private int levelTwoId;
        @SerializedName("level_three_id")
        private int levelThreeId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getAreaLevel() {
            return areaLevel;
        }

        public void setAreaLevel(int areaLevel) {
            this.areaLevel = areaLevel;
        }

        public int getAreaPrientId() {
            return areaPrientId;
        }

        public void setAreaPrientId(int areaPrientId) {
            this.areaPrientId = areaPrientId;
        }

        public int getAraeStatus() {
            return araeStatus;
        }

        public void setAraeStatus(int araeStatus) {
            this.araeStatus = araeStatus;
        }

        public int getAreaHot() {
            return areaHot;
        }

        public void setAreaHot(int areaHot) {
            this.areaHot = areaHot;
        }

        public String getAreaBaiduCode() {
            return areaBaiduCode;
        }

        public void setAreaBaiduCode(String areaBaiduCode) {
            this.areaBaiduCode = areaBaiduCode;
        }

        public int getAreaOpenStatus() {
            return areaOpenStatus;
        }

        public void setAreaOpenStatus(int areaOpenStatus) {
            this.areaOpenStatus = areaOpenStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getAreaInitial() {
            return areaInitial;
        }

        public void setAreaInitial(String areaInitial) {
            this.areaInitial = areaInitial;
        }

        public int getAreaOrder() {
            return areaOrder;
        }

        public void setAreaOrder(int areaOrder) {
            this.areaOrder = areaOrder;
        }

        public String getAreaLongitude() {
            return areaLongitude;
        }

        public void setAreaLongitude(String areaLongitude) {
            this.areaLongitude = areaLongitude;
        }

        public String getAreaLatitude() {
            return areaLatitude;
        }

        public void setAreaLatitude(String areaLatitude) {
            this.areaLatitude = areaLatitude;
        }

        public int getLevelOneId() {
            return levelOneId;
        }

        public void setLevelOneId(int levelOneId) {
            this.levelOneId = levelOneId;
        }

        public int getLevelTwoId() {
            return levelTwoId;
        }

        public void setLevelTwoId(int levelTwoId) {
            this.levelTwoId = levelTwoId;
        }

        public int getLevelThreeId() {
            return levelThreeId;
        }

        public void setLevelThreeId(int levelThreeId) {
            this.levelThreeId = levelThreeId;
        }
    }
}
