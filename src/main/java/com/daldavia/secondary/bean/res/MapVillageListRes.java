/*
 * Holds a decoded reply whose query is a JSON array of entries. Each entry has an id, an int
 * area_street, a name, coordinates and two counts. Gson builds one QueryBean per array element
 * inside the result, msg and returnTime envelope, matching keys through @SerializedName; the class
 * only stores values. Unlike MapCityListRes, the coordinates here use the village_latitude and
 * village_longitude keys.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapVillageListRes {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * The reply must send an array here. An absent key leaves the field null, and an empty array
     * gives an empty list.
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
        private String id;
        /**
         * area_street is the only numeric field in the entry and reads 0 when absent. The ids,
         * coordinates and counts are kept as strings, so a numeric JSON value such as 7 is stored
         * as "7".
         */
        @SerializedName("area_street")
        private int areaStreet;
        @SerializedName("village_name")
        private String villageName;
        /**
         * Latitude is declared before longitude; Gson ignores declaration order, so this has no
         * effect on decoding.
         */
        @SerializedName("village_latitude")
        private String villageLatitude;
        @SerializedName("village_longitude")
        private String villageLongitude;
        @SerializedName("room_count")
        private String roomCount;
        @SerializedName("lease_count")
        private String leaseCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAreaStreet() {
            return areaStreet;
        }

        public void setAreaStreet(int areaStreet) {
            this.areaStreet = areaStreet;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getVillageLatitude() {
            return villageLatitude;
        }

        public void setVillageLatitude(String villageLatitude) {
            this.villageLatitude = villageLatitude;
        }

        public String getVillageLongitude() {
            return villageLongitude;
        }

        public void setVillageLongitude(String villageLongitude) {
            this.villageLongitude = villageLongitude;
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
