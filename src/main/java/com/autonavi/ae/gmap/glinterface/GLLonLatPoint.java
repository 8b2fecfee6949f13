package com.autonavi.ae.gmap.glinterface;

/**
 * A point as longitude (x) and latitude (y).
 */
public class GLLonLatPoint {
    public double x;
    public double y;

    public GLLonLatPoint() {
    }

    public GLLonLatPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
