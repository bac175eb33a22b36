/*
 * Carries a decoded reply in which the envelope (msg, result, query, returnTime) wraps one
 * QueryBean holding two lists, street_list and dist_list. StreetListBean and DistListBean declare
 * the same nine JSON keys with the same types, so an element from either list decodes the same
 * way; they are separate only as Java types. Gson fills everything by reflection from
 * @SerializedName keys. Nothing validates, converts or links the entries, and counts and
 * coordinates stay strings.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapCityListRes {

    /**
     * Fields are declared with msg before result, but Gson matches by key, not position, so the
     * order here or in the JSON has no effect.
     */
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private int result;
    /**
     * query must be a JSON object here; an array makes decoding fail, and a missing key leaves the
     * field null.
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
        @SerializedName("street_list")
        private List<StreetListBean> streetList;
        @SerializedName("dist_list")
        private List<DistListBean> distList;

        /**
         * Both list getters hand back the stored list, not a copy.
         */
        public List<StreetListBean> getStreetList() {
            return streetList;
        }

        public void setStreetList(List<StreetListBean> streetList) {
            this.streetList = streetList;
        }

        public List<DistListBean> getDistList() {
            return distList;
        }

        public void setDistList(List<DistListBean> distList) {
            this.distList = distList;
        }

        /**
         * Static nested so Gson can create each street_list element with no outer instance.
         */
        public static class StreetListBean {

            /**
             * id is a String while prent_id is an int. A numeric id in the reply still decodes,
             * becoming its digit text, such as "42".
             */
            @SerializedName("id")
            private String id;
            /**
             * The key prent_id binds as spelled; an absent key gives 0.
             */
            @SerializedName("prent_id")
            private int prentId;
            @SerializedName("area_level")
            private int areaLevel;
            @SerializedName("area_baidu_code")
            private String areaBaiduCode;
            @SerializedName("area_name")
            private String areaName;
            /**
             * Coordinates stay text. Turning them into numbers is left to the reader, and a
             * malformed value fails only there.
             */
            @SerializedName("area_longitude")
            private String areaLongitude;
            @SerializedName("area_latitude")
            private String areaLatitude;
            /**
             * lease_count and room_count are strings, so Gson accepts them whether the reply
             * quotes them or sends bare numbers: 12 is stored as "12". Any arithmetic needs the
             * caller to parse them first.
             */
            @SerializedName("lease_count")
            private String leaseCount;
            @SerializedName("room_count")
            private String roomCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPrentId() {
                return prentId;
            }

            public void setPrentId(int prentId) {
                this.prentId = prentId;
            }

            public int getAreaLevel() {
                return areaLevel;
            }

            public void setAreaLevel(int areaLevel) {
                this.areaLevel = areaLevel;
            }

            public String getAreaBaiduCode() {
                return areaBaiduCode;
            }

            public void setAreaBaiduCode(String areaBaiduCode) {
                this.areaBaiduCode = areaBaiduCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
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

            public String getRoomCount() {
                return roomCount;
            }

            public void setRoomCount(String roomCount) {
                this.roomCount = roomCount;
            }

            public String getLeaseCount() {
                return leaseCount;
            }

            public void setLeaseCount(String leaseCount) {
                this.leaseCount = leaseCount;
            }
        }

        /**
         * Matches StreetListBean key for key, but the two classes share no code. An edit to one
         * leaves the other unchanged, so the shared keys must be changed in both for them to keep
         * decoding alike.
         */
        public static class DistListBean {

            @SerializedName("id")
            private String id;
            @SerializedName("prent_id")
            private int prentId;
            @SerializedName("area_level")
            private int areaLevel;
            @SerializedName("area_baidu_code")
            private String areaBaiduCode;
            @SerializedName("area_name")
            private String areaName;
            @SerializedName("area_longitude")
            private String areaLongitude;
            @SerializedName("area_latitude")
            private String areaLatitude;
            @SerializedName("lease_count")
            private String leaseCount;
            @SerializedName("room_count")
            private String roomCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getPrentId() {
                return prentId;
            }

            public void setPrentId(int prentId) {
                this.prentId = prentId;
            }

            public int getAreaLevel() {
                return areaLevel;
            }

            public void setAreaLevel(int areaLevel) {
                this.areaLevel = areaLevel;
            }

            public String getAreaBaiduCode() {
                return areaBaiduCode;
            }

            public void setAreaBaiduCode(String areaBaiduCode) {
                this.areaBaiduCode = areaBaiduCode;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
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

            public String getRoomCount() {
                return roomCount;
            }

            public void setRoomCount(String roomCount) {
                this.roomCount = roomCount;
            }

            public String getLeaseCount() {
                return leaseCount;
            }

            public void setLeaseCount(String leaseCount) {
                this.leaseCount = leaseCount;
            }
        }
    }
}
