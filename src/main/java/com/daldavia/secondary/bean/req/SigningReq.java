package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body asking for the signing offices of a city, nearest to lat/lng first.
 */
public class SigningReq extends ReqBase {

    private double lat;
    private double lng;
    private String city_id;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
