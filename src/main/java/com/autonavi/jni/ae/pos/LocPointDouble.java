/*
 * Serializable point with double longitude, latitude and zLevel, all set by the single
 * constructor.
 */
package com.autonavi.jni.ae.pos;

import java.io.Serializable;

public class LocPointDouble implements Serializable{
    public double lon;
    public double lat;
    public double zLevel;

    /**
     * There is no no-argument constructor, so every instance must supply all three values.
     */
    public LocPointDouble(double lon, double lat, double zLevel) {
        this.lon = lon;
        this.lat = lat;
        this.zLevel = zLevel;
    }
}
