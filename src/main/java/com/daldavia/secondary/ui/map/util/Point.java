package com.daldavia.secondary.ui.map.util;

/**
 * A point of the projection plane.
 */
public class Point {

    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
