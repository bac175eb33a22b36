/*
 * Carries the filters and paging for a house list query as Gson-mapped fields. These cover
 * districts, street, village, keyword, coordinates with a distance, metro lines, sale status,
 * flags, a price range list and the mj and fx lists. It extends ReqBase, which adds nothing, and
 * reuses the PriceBean and MjBean types nested in SecondaryListReq for its range lists.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewHouseListReq extends ReqBase{


    /**
     * The JSON key is c_qu_new, not c_qu as in FindHouseReq, even though the Java field name is
     * the same.
     */
    @SerializedName("c_qu_new")
    private List<String> cQu;
    /**
     * An int here, while FindHouseReq sends c_jie as a list of strings. Because it is primitive,
     * an unset value is still written as 0.
     */
    @SerializedName("c_jie")
    private int cJie;
    @SerializedName("village_id")
    private String villageId;
    private String sort;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("keyword")
    private String keyword;
    /**
     * Always written since it is an int, so a request that never calls setPage sends page 0.
     */
    @SerializedName("page")
    private int page;
    /**
     * Distance and both coordinates are plain strings, so no number format or range is checked
     * before they are sent.
     */
    @SerializedName("distance")
    private String distance;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("house_metro_parent_id_new")
    private List<String> houseMetroParentId;
    /**
     * The int line id is written as 0 when unset, whereas the parent id list above it is left out
     * when null.
     */
    @SerializedName("house_metro_line_id")
    private int houseMetroLineId;
    @SerializedName("price")
    private List<SecondaryListReq.PriceBean> price;
    @SerializedName("mj")
    private List<SecondaryListReq.MjBean> mj;
    /**
     * Uses the same PriceBean element type as price, not MjBean.
     */
    @SerializedName("fx")
    private List<SecondaryListReq.PriceBean> fx;
    @SerializedName("flag")
    private String flag;
    @SerializedName("sale_status")
    private List<String> saleStatus;
    @SerializedName("help_me")
    private String helpMe;

    public String getHelpMe() {
        return helpMe;
    }

    public void setHelpMe(String helpMe) {
        this.helpMe = helpMe;
    }

    public List<String> getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(List<String> saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<String> getcQu() {
        return cQu;
    }

    public void setcQu(List<String> cQu) {
        this.cQu = cQu;
    }

    public int getCJie() {
        return cJie;
    }

    public void setCJie(int cJie) {
        this.cJie = cJie;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public List<String> getHouseMetroParentId() {
        return houseMetroParentId;
    }

    public void setHouseMetroParentId(List<String> houseMetroParentId) {
        this.houseMetroParentId = houseMetroParentId;
    }

    public int getHouseMetroLineId() {
        return houseMetroLineId;
    }

    public void setHouseMetroLineId(int houseMetroLineId) {
        this.houseMetroLineId = houseMetroLineId;
    }

    public List<SecondaryListReq.PriceBean> getPrice() {
        return price;
    }

    public void setPrice(List<SecondaryListReq.PriceBean> price) {
        this.price = price;
    }

    public List<SecondaryListReq.MjBean> getMj() {
        return mj;
    }

    public void setMj(List<SecondaryListReq.MjBean> mj) {
        this.mj = mj;
    }

    public List<SecondaryListReq.PriceBean> getFx() {
        return fx;
    }

    public void setFx(List<SecondaryListReq.PriceBean> fx) {
        this.fx = fx;
    }
}
