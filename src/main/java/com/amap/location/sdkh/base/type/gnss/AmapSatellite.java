package com.amap.location.sdkh.base.type.gnss;

import java.io.Serializable;

/**
 * One satellite of a GNSS status report.
 */
public class AmapSatellite implements Serializable {
    private static final long serialVersionUID = 1L;

    public long osTickMillis;
    /** GnssStatus constellation type; 0 for the old GpsStatus report. */
    public int systemType;
    public int svid;
    public float cn0;
    public boolean usedInFix;
    public float elevation;
    public float azimuth;
    public boolean hasEphemeris;
    public boolean hasAlmanac;
    public boolean hasCarrierFrequencyHz;
    public float carrierFrequencyHz;
}
