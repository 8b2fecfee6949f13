/*
 * Plain data holder for integer coarse coordinates, a lane index, two integer distances and an int
 * state code.
 */
package com.autonavi.jni.ae.pos;

public class LocPlaneMatchInfo {
    public int coarseLongitude;
    public int coarseLatitude;
    public int laneIdx;
    public int longitDis2Start;
    public int lateralDis;
    public int state;  // CarPlaneState
}
