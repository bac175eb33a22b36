/*
 * Converts map coordinates to points on a square world mWorldWidth units wide with a spherical
 * Mercator projection, and back; toLatLng inverts toPoint, and y grows southward from the top.
 */
package com.daldavia.secondary.ui.map.util;

import com.baidu.mapapi.model.LatLng;

/**
 * A Simple projection class to turn LatLng into Points using a spherical mercator projection.
 */
public class SphericalMercatorProjection {
    final double mWorldWidth;

    public SphericalMercatorProjection(double worldWidth) {
        mWorldWidth = worldWidth;
    }

    public Point toPoint(LatLng latLng) {
        // Longitude -180..180 maps to x 0..1 before scaling, so 0 degrees lands at 0.5.
        double x = latLng.longitude / 360 + .5;
        double siny = Math.sin(Math.toRadians(latLng.latitude));
        double y = 0.5 * Math.log((1 + siny) / (1 - siny)) / -(2 * Math.PI) + .5;

        return new Point(x * mWorldWidth, y * mWorldWidth);
    }

    public LatLng toLatLng(Point point) {
        double x = point.x / mWorldWidth - 0.5;
        double lng = x * 360;

        double y = .5 - (point.y / mWorldWidth);
        double lat = 90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2);

        return new LatLng(lat, lng);
    }
}
