package com.amap.location.support.security.gnssrtk;

/**
 * The solution the native RTK core writes back: time, accuracy, motion, satellites and flags.
 */
public class RtkSolM {
    public long ticktime;
    public double gpstime;
    public double radius;
    public double bearing;
    public double speed_plane;
    public double speed_accuracy;
    /** Receiver clock terms; index 4 is the clock drift in seconds per second. */
    public double[] dtr = new double[6];
    public int valid_sat_nums;
    public int useType;
    public int chipSpeedConfidence;
    public int isFilter;

    public void clear() {
        ticktime = 0;
        gpstime = 0;
        radius = 0;
        bearing = 0;
        speed_plane = 0;
        speed_accuracy = 0;
        dtr = new double[6];
        valid_sat_nums = 0;
        useType = -1;
        chipSpeedConfidence = 0;
        isFilter = 0;
    }
}
