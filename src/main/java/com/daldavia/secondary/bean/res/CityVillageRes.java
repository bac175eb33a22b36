/*
 * Holds the parsed reply of a village-list request. It has the same result, msg and returnTime
 * envelope as the other responses, but query is a JSON array read into a list of QueryBean
 * records, one per village. Each record holds display text such as name, image, price, district
 * and build year, plus three counts, and every field is bound to a server key through
 * @SerializedName.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityVillageRes {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list. Callers iterating it
     * need a null check.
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
     * The build-type accessors come before the fields. Gson ignores member order, so this does not
     * affect parsing.
     */
    public static class QueryBean {
        public String getVillageBuildType() {
            return villageBuildType;
        }

        public void setVillageBuildType(String villageBuildType) {
            this.villageBuildType = villageBuildType;
        }

        @SerializedName("id")
        private int id;
        @SerializedName("village_name")
        private String villageName;
        @SerializedName("village_img")
        private String villageImg;
        /**
         * Price is kept as the server's text, so no numeric formatting or arithmetic happens here.
         */
        @SerializedName("village_price")
        private String villagePrice;
        /**
         * Defaults to 0 when the key is absent.
         */
        @SerializedName("village_houses_count")
        private int villageHousesCount;
        @SerializedName("village_building_year")
        private String villageBuildingYear;
        @SerializedName("district_name")
        private String districtName;
        /**
         * The Java name differs from the JSON key "room_count". Renaming the field is harmless,
         * but changing the annotation string breaks the link and leaves the value at 0.
         */
        @SerializedName("room_count")
        private int roomSaleCount;
        /**
         * Filled from the key "lease_count", with the same rule as the field above.
         */
        @SerializedName("lease_count")
        private int leaseSaleCount;
        @SerializedName("village_build_type")
        private String villageBuildType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getVillageImg() {
            return villageImg;
        }

        public void setVillageImg(String villageImg) {
            this.villageImg = villageImg;
        }

        public String getVillagePrice() {
            return villagePrice;
        }

        public void setVillagePrice(String villagePrice) {
            this.villagePrice = villagePrice;
        }

        public int getVillageHousesCount() {
            return villageHousesCount;
        }

        public void setVillageHousesCount(int villageHousesCount) {
            this.villageHousesCount = villageHousesCount;
        }

        public String getVillageBuildingYear() {
            return villageBuildingYear;
        }

        public void setVillageBuildingYear(String villageBuildingYear) {
            this.villageBuildingYear = villageBuildingYear;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public int getRoomSaleCount() {
            return roomSaleCount;
        }

        public void setRoomSaleCount(int roomSaleCount) {
            this.roomSaleCount = roomSaleCount;
        }

        public int getLeaseSaleCount() {
            return leaseSaleCount;
        }

        /**
         * Stores the count as given, with no range check, so a negative value is kept.
         */
        public void setLeaseSaleCount(int leaseSaleCount) {
            this.leaseSaleCount = leaseSaleCount;
        }
    }
}
