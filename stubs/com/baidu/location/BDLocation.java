// Stand-in for Baidu Location BDLocation: a position read from system properties (default: central Dalian).
package com.baidu.location;

/**
 * Properties: location.lat, location.lng, location.city, location.citycode (Baidu city code).
 * City and city code are empty unless the option asked for an address.
 */
public class BDLocation {

    private final double latitude = Double.parseDouble(System.getProperty("location.lat", "38.919754"));
    private final double longitude = Double.parseDouble(System.getProperty("location.lng", "121.621268"));
    private final String city;
    private final String cityCode;

    BDLocation(boolean withAddress) {
        city = withAddress ? System.getProperty("location.city", "大连市") : null;
        cityCode = withAddress ? System.getProperty("location.citycode", "167") : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
