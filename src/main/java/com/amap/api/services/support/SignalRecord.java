package com.amap.api.services.support;

/**
 * Counters for one signal record over a start-end time range, tagged "SH".
 */
public final class SignalRecord extends LocationSource {
    public int errorCount;
    public int lockCount;
    public int noiseCount;
    public int sampleCount;
    public int slipCount;

    public SignalRecord(long start, long end) {
        super(start, end, "SH");
    }
}
