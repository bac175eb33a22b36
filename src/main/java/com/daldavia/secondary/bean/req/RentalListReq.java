/*
 * Holds the filters of one rental search page and is serialized to JSON as the request body.
 * Callers fill it through setters only, since the outer class has no getters. Fields with
 * @SerializedName go out under snake_case keys, and the rest go out under their own names. Price
 * and area ranges reuse the second-hand request's PriceBean and MjBean types, so both searches
 * send the same shapes for those ranges.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the rental list search, with the same filter keys as SecondaryListReq plus whole/shared
 * room ranges. Unset ids go out as 0.
 */
public class RentalListReq extends ReqBase {

    @SerializedName("city_id")
    private String cityId;
    /**
     * Page of results; as an int it is sent as 0 when never set.
     */
    private int page;
    private String keyword;
    @SerializedName("village_id")
    private String villageId;
    /**
     * District, street and the two metro ids below are ints, so an unset one is always sent as 0
     * and is never left out.
     */
    @SerializedName("c_qu")
    private int cQu;
    @SerializedName("c_jie")
    private int cJie;
    @SerializedName("house_metro_parent_id")
    private int houseMetroParentId;
    @SerializedName("house_metro_line_id")
    private int houseMetroLineId;
    /**
     * Distance, latitude and longitude are all text, so the caller supplies the numbers already
     * formatted.
     */
    private String distance;
    private String latitude;
    private String longitude;
    /**
     * Whole-flat and shared-room ranges are separate lists, and each element is one s..e pair.
     */
    @SerializedName("room_whole")
    private List<RoomBean> roomWhole;
    @SerializedName("room_rent")
    private List<RoomBean> roomRent;
    private List<SecondaryListReq.PriceBean> price;
    private List<SecondaryListReq.MjBean> mj;
    /**
     * These four short-keyed filters are plain string lists, and each element is sent as given.
     */
    private List<String> lc;
    private List<String> cx;
    private List<String> tag;
    private List<String> zx;
    private String sort;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setCQu(int cQu) {
        this.cQu = cQu;
    }

    public void setCJie(int cJie) {
        this.cJie = cJie;
    }

    public void setHouseMetroParentId(int houseMetroParentId) {
        this.houseMetroParentId = houseMetroParentId;
    }

    public void setHouseMetroLineId(int houseMetroLineId) {
        this.houseMetroLineId = houseMetroLineId;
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

    public void setRoomWhole(List<RoomBean> roomWhole) {
        this.roomWhole = roomWhole;
    }

    public void setRoomRent(List<RoomBean> roomRent) {
        this.roomRent = roomRent;
    }

    public void setPrice(List<SecondaryListReq.PriceBean> price) {
        this.price = price;
    }

    public void setMj(List<SecondaryListReq.MjBean> mj) {
        this.mj = mj;
    }

    public void setLc(List<String> lc) {
        this.lc = lc;
    }

    public void setCx(List<String> cx) {
        this.cx = cx;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setZx(List<String> zx) {
        this.zx = zx;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * A room-count range, s to e.
     */
    public static class RoomBean {

        /**
         * Both ends are text, not numbers, and no ordering between s and e is checked here.
         */
        private String s;
        private String e;

        public void setS(String s) {
            this.s = s;
        }

        public void setE(String e) {
            this.e = e;
        }
    }
}
