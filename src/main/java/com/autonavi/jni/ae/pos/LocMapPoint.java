package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable integer map point with latitude, longitude and z-level.
 */
public class LocMapPoint implements Serializable {
    public int lat;
    public int lon;
    public int zLevel;

    /**
     * Takes longitude first, then latitude, then z-level.
     */
    public LocMapPoint(int lon, int lat, int zLevel) {
        this.lon = lon;
        this.lat = lat;
        this.zLevel = zLevel;
    }
}
