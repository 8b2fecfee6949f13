package com.autonavi.jni.ae.pos;

/**
 * Mutable record of integer lat and lon with a coordinate system, floor, poi id, adcode, code,
 * z-level and tick time.
 */
public class LocDoorIn {
    public int adcode;
    public int code;
    public int coorSys;
    public String floor;
    public int lat;
    public int lon;
    public String poiId;
    public long ticktime;
    public int zLevel;
}
