/*
 * Collects every filter of one second-hand search page and is serialized to JSON as the request
 * body. Callers fill it through setters only, because the outer class has no getters. Int ids
 * default to 0, which is what an unset filter sends. The nested range beans are Serializable,
 * unlike the outer request. PriceBean serves both the price and fx ranges, and its value keeps the
 * label the range was picked from.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the second-hand list search. Unset ids go out as 0; PriceBean and MjBean are shared by
 * the other list requests.
 */
public class SecondaryListReq extends ReqBase {

    @SerializedName("city_id")
    private String cityId;
    /**
     * select_flag and flag are two separate keys, each sent as given, and the class sets no
     * relation between them.
     */
    @SerializedName("select_flag")
    private String selectFlag;
    private String flag;
    /**
     * Page of results; 0 if never set.
     */
    private int page;
    private String keyword;
    @SerializedName("village_id")
    private String villageId;
    /**
     * District, street and the two metro ids are ints, so an unset one is sent as 0 and is never
     * omitted.
     */
    @SerializedName("c_qu")
    private int cQu;
    @SerializedName("c_jie")
    private int cJie;
    @SerializedName("house_metro_parent_id")
    private int houseMetroParentId;
    @SerializedName("house_metro_line_id")
    private int houseMetroLineId;
    private String distance;
    private String latitude;
    private String longitude;
    private List<PriceBean> price;
    /**
     * fx reuses PriceBean rather than a type of its own, so its ranges also carry s, e and value.
     */
    private List<PriceBean> fx;
    private List<MjBean> mj;
    private List<String> cx;
    private List<String> lc;
    private List<String> qs;
    private List<String> tag;
    private List<String> zx;
    /**
     * Another int id, sent as 0 when unset.
     */
    @SerializedName("room_type_id")
    private int roomTypeId;
    private String sort;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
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

    public void setPrice(List<PriceBean> price) {
        this.price = price;
    }

    public void setFx(List<PriceBean> fx) {
        this.fx = fx;
    }

    public void setMj(List<MjBean> mj) {
        this.mj = mj;
    }

    public void setCx(List<String> cx) {
        this.cx = cx;
    }

    public void setLc(List<String> lc) {
        this.lc = lc;
    }

    public void setQs(List<String> qs) {
        this.qs = qs;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setZx(List<String> zx) {
        this.zx = zx;
    }

    public void setRoomTypeId(int roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * A price or layout range: s to e, with value the label it was picked from.
     */
    public static class PriceBean implements Serializable {

        private String s;
        private String e;
        /**
         * value is the only field of the bean that can be read back; s and e are set only for
         * sending.
         */
        private String value;

        public void setS(String s) {
            this.s = s;
        }

        public void setE(String e) {
            this.e = e;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * An area range in square metres, s to e.
     */
    public static class MjBean implements Serializable {

        /**
         * Same s..e shape as PriceBean but with no label, so nothing in it can be read back.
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
