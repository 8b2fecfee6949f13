package com.amap.location.support.security.gnssrtk;

/**
 * One satellite signal of a gnss epoch, as the native RTK core reads it.
 */
public class SatObservation {
    public String satId;
    public String obsCode;
    public double pseudorange;
    public double cn0DbHz;
    public double doppler;
    public double pseudorangeRateMetersPerSecond;
    public double accumulatedDeltaRangeMeters;
    public double carrierFrequencyHz;
    public int accumulatedDeltaRangeState;
    public double pseudorangeRateUncertaintyMps;
    public double svTimeUncertaintyNanos;
    /** 1 when the time of the signal is not decoded and the range is kept modulo 1 ms. */
    public int isCT;
    public int isSmooth;

    public SatObservation(String satId, String obsCode, double pseudorange, double cn0DbHz, double doppler,
                          double pseudorangeRateMetersPerSecond, double accumulatedDeltaRangeMeters,
                          double carrierFrequencyHz, int accumulatedDeltaRangeState,
                          double pseudorangeRateUncertaintyMps, double svTimeUncertaintyNanos) {
        this.satId = satId;
        this.obsCode = obsCode;
        this.pseudorange = pseudorange;
        this.cn0DbHz = cn0DbHz;
        this.doppler = doppler;
        this.pseudorangeRateMetersPerSecond = pseudorangeRateMetersPerSecond;
        this.accumulatedDeltaRangeMeters = accumulatedDeltaRangeMeters;
        this.carrierFrequencyHz = carrierFrequencyHz;
        this.accumulatedDeltaRangeState = accumulatedDeltaRangeState;
        this.pseudorangeRateUncertaintyMps = pseudorangeRateUncertaintyMps;
        this.svTimeUncertaintyNanos = svTimeUncertaintyNanos;
    }
}
