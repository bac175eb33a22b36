/*
 * Request body built through setters and serialised by Gson, with each field name as its JSON key.
 * The two metro ids are the exception: @SerializedName maps them to snake_case keys. Nothing is
 * checked here, and the caller decides which of the area, metro or distance filters to fill.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the estate list: city, keyword, area or metro or distance filter, price ranges, sort
 * and page. Unset ids go out as 0.
 */
public class CityVillageReq extends ReqBase {

    private String city_id;
    /**
     * page is a primitive, so it always has a value; it is 0 if setPage is never called.
     */
    private int page;
    /**
     * String fields left unset stay null, unlike the int ids.
     */
    private String keyword;
    private int district_id;
    private int street_id;
    private String distance;
    private String latitude;
    private String longitude;
    /**
     * The camelCase fields are renamed so the JSON keys match the snake_case names used by the
     * other fields.
     */
    @SerializedName("house_metro_parent_id")
    private int houseMetroParentId;
    @SerializedName("house_metro_line_id")
    private int houseMetroLineId;
    /**
     * Price ranges reuse SecondaryListReq.PriceBean, so this request and the listing request share
     * one range format.
     */
    private List<SecondaryListReq.PriceBean> price;
    private String sort;

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public void setStreet_id(int street_id) {
        this.street_id = street_id;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setHouseMetroParentId(int houseMetroParentId) {
        this.houseMetroParentId = houseMetroParentId;
    }

    public void setHouseMetroLineId(int houseMetroLineId) {
        this.houseMetroLineId = houseMetroLineId;
    }

    public void setPrice(List<SecondaryListReq.PriceBean> price) {
        this.price = price;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
