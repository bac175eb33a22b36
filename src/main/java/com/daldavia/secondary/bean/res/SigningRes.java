/*
 * Gson-mapped reply listing signing offices, each with a name, address, phone, distance string and
 * coordinates.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the signing offices, nearest first.
 */
public class SigningRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One office; the list is passed to the map screen in an Intent.
     */
    public static class QueryBean implements Serializable {

        /**
         * Every field is a String or a double, so the Serializable list can go into an Intent
         * without extra work.
         */
        @SerializedName("site_name")
        private String siteName;
        @SerializedName("site_address")
        private String siteAddress;
        @SerializedName("site_tel")
        private String siteTel;
        /**
         * Has no annotation, so it is read from the key "distance" and kept as the string sent,
         * not as a number.
         */
        private String distance;
        /**
         * Primitive doubles, so an office sent without coordinates reads as 0.0 rather than null.
         */
        @SerializedName("site_latitude")
        private double siteLatitude;
        @SerializedName("site_longitude")
        private double siteLongitude;

        public String getSiteName() {
            return siteName;
        }

        public String getSiteAddress() {
            return siteAddress;
        }

        public String getSiteTel() {
            return siteTel;
        }

        public String getDistance() {
            return distance;
        }

        public double getSiteLatitude() {
            return siteLatitude;
        }

        public double getSiteLongitude() {
            return siteLongitude;
        }
    }
}
