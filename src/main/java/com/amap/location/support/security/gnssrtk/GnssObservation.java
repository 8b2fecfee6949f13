package com.amap.location.support.security.gnssrtk;

import java.util.ArrayList;

/**
 * One gnss epoch for the native RTK core: its gps time and the satellite signals.
 */
public class GnssObservation {
    public GpsTime gpsTime;
    public int satNums;
    public final ArrayList<SatObservation> satObservations = new ArrayList<>();
}
