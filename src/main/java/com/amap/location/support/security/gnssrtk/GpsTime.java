package com.amap.location.support.security.gnssrtk;

/**
 * A gps time: whole seconds since the Unix epoch plus the fraction of a second.
 */
public class GpsTime {
    public long time;
    public double sec;
}
