package com.amap.location.support.bean.protocal;

/**
 * One earlier fix sent along with a location request, so the server can judge the new one.
 */
public class HistoryLocation {
    public double latitude;
    public double longitude;
    public float accuracy;
    /** Wall-clock millis of the fix. */
    public long time;
    /** Location type of the fix (gnss, network, ...). */
    public int type;
}
