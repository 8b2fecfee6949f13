/*
 * Holds a mutable pair of double coordinates that start at zero unless set.
 */
package com.autonavi.jni.ae.model;

public class Coord2D {
    public double lat;
    public double lon;

    public Coord2D() {
        this.lat = 0.0d;
        this.lon = 0.0d;
    }

    /**
     * Takes longitude first and latitude second, the reverse of the field order.
     */
    public Coord2D(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }
}
