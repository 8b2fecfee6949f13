/*
 * Innermost level of the parking data: one exit point with integer coordinates and a short
 * accuracy value.
 */
package com.autonavi.jni.ae.pos;

public class LocParkingExitInfo {
    public String poiId;
    // 出口定位点
    public int lon;
    public int lat;
    public short acc;
}
