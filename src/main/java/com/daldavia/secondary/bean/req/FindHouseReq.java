/*
 * Carries a house-finding request whose fields Gson maps to snake_case JSON keys through
 * @SerializedName, such as cityId to city_id. Scalar fields hold a code, city, phone, budget and
 * purpose, and the list fields hold multi-choice filters, including nested area ranges. By default
 * Gson leaves null fields out, while the int fields budgetType and firstTwo are always written, as
 * 0 when never set.
 */
package com.daldavia.secondary.bean.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so ObjectOutputStream can write it. That only succeeds if every element
 * held in the lists is serializable too; String and AreaRangeBean both are.
 */
public class FindHouseReq implements Serializable {

    @SerializedName("code")
    private String code;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("phone")
    private String phone;
    @SerializedName("other_requirement")
    private String otherRequirement;
    @SerializedName("budget_type")
    private int budgetType;
    @SerializedName("budget_money")
    private String budgetMoney;
    @SerializedName("buy_purpose")
    private String buyPurpose;
    @SerializedName("first_two")
    private int firstTwo;
    /**
     * Each filter list is written as a JSON array. An empty list becomes [], while a null list is
     * omitted, so the JSON differs between the two cases.
     */
    @SerializedName("room_num")
    private List<String> roomNum;
    @SerializedName("c_qu")
    private List<String> cQu;
    @SerializedName("c_jie")
    private List<String> cJie;
    @SerializedName("village_id")
    private List<String> villageId;
    @SerializedName("area_range")
    private List<AreaRangeBean> areaRange;
    @SerializedName("metro_line_id")
    private List<String> metroLineId;
    @SerializedName("subway_station_id")
    private List<String> subwayStationId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    public String getBudgetMoney() {
        return budgetMoney;
    }

    public void setBudgetMoney(String budgetMoney) {
        this.budgetMoney = budgetMoney;
    }

    public int getFirstTwo() {
        return firstTwo;
    }

    public void setFirstTwo(int firstTwo) {
        this.firstTwo = firstTwo;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getOtherRequirement() {
        return otherRequirement;
    }

    public void setOtherRequirement(String otherRequirement) {
        this.otherRequirement = otherRequirement;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBuyPurpose() {
        return buyPurpose;
    }

    public void setBuyPurpose(String buyPurpose) {
        this.buyPurpose = buyPurpose;
    }

    public List<String> getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(List<String> roomNum) {
        this.roomNum = roomNum;
    }

    /**
     * These accessors are spelled with CQu, while NewHouseListReq spells its matching accessor
     * getcQu; the JSON key here is c_qu.
     */
    public List<String> getCQu() {
        return cQu;
    }

    public void setCQu(List<String> cQu) {
        this.cQu = cQu;
    }

    public List<String> getCJie() {
        return cJie;
    }

    public void setCJie(List<String> cJie) {
        this.cJie = cJie;
    }

    public List<String> getVillageId() {
        return villageId;
    }

    public void setVillageId(List<String> villageId) {
        this.villageId = villageId;
    }

    public List<AreaRangeBean> getAreaRange() {
        return areaRange;
    }

    public void setAreaRange(List<AreaRangeBean> areaRange) {
        this.areaRange = areaRange;
    }

    public List<String> getMetroLineId() {
        return metroLineId;
    }

    public void setMetroLineId(List<String> metroLineId) {
        this.metroLineId = metroLineId;
    }

    public List<String> getSubwayStationId() {
        return subwayStationId;
    }

    public void setSubwayStationId(List<String> subwayStationId) {
        this.subwayStationId = subwayStationId;
    }

    public static class AreaRangeBean implements Serializable{

        private String name;
        private boolean isSelected;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Gson reads fields, not accessors, so this is-style getter does not change the JSON key,
         * which stays isSelected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * The keys are the one-letter names s and e as they stand. Both are strings, so nothing
         * here checks that they hold numbers or that s is not past e.
         */
        @SerializedName("s")
        private String s;
        @SerializedName("e")
        private String e;

        public String getS() {
            return s;
        }

        public void setS(String s) {
            this.s = s;
        }

        public String getE() {
            return e;
        }

        public void setE(String e) {
            this.e = e;
        }
    }
}
