package com.amap.location.type.gnss;

/**
 * One satellite of a GNSS status report, as the location service hands it to the app.
 */
public class Satellite {
    private final int systemType;
    private final int svid;
    private final float cn0;
    private final boolean usedInFix;
    private final float elevation;
    private final float azimuth;
    private final boolean hasEphemeris;
    private final boolean hasAlmanac;
    private final boolean hasCarrierFrequencyHz;
    private final float carrierFrequencyHz;

    public Satellite(int systemType, int svid, float cn0, boolean usedInFix, float elevation, float azimuth,
                     boolean hasEphemeris, boolean hasAlmanac, boolean hasCarrierFrequencyHz,
                     float carrierFrequencyHz) {
        this.systemType = systemType;
        this.svid = svid;
        this.cn0 = cn0;
        this.usedInFix = usedInFix;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.hasEphemeris = hasEphemeris;
        this.hasAlmanac = hasAlmanac;
        this.hasCarrierFrequencyHz = hasCarrierFrequencyHz;
        this.carrierFrequencyHz = carrierFrequencyHz;
    }

    public int getSystemType() {
        return systemType;
    }

    public int getSvid() {
        return svid;
    }

    public float getCn0() {
        return cn0;
    }

    public boolean isUsedInFix() {
        return usedInFix;
    }

    public float getElevation() {
        return elevation;
    }

    public float getAzimuth() {
        return azimuth;
    }

    public boolean isHasEphemeris() {
        return hasEphemeris;
    }

    public boolean isHasAlmanac() {
        return hasAlmanac;
    }

    public boolean isHasCarrierFrequencyHz() {
        return hasCarrierFrequencyHz;
    }

    public float getCarrierFrequencyHz() {
        return carrierFrequencyHz;
    }
}
