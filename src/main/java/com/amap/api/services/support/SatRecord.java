package com.amap.api.services.support;

/**
 * Replayed satellite status, tagged "SAT"; each field holds the values of all satellites as
 * stored in the record.
 */
public final class SatRecord extends LocationSource {
    public String svid;
    public String usedInFix;
    public String snr;
    public String elevation;
    public String azimuth;
    public String systemType;
    public String hasEphemeris;
    public String hasAlmanac;
    public String hasCarrierFrequencyHz;
    public String carrierFrequencyHz;

    public SatRecord(long sourceTickTime, long localTickTime) {
        super(sourceTickTime, localTickTime, "SAT");
    }
}
