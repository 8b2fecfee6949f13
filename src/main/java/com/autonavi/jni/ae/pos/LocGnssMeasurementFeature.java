package com.autonavi.jni.ae.pos;

import java.io.Serializable;

/**
 * Serializable summary of three short counters, each starting at 0, plus a per-satellite feature
 * array and a tick time.
 */
public class LocGnssMeasurementFeature implements Serializable {
    public short measureSatNum = 0;
    public short pseudoRangeRateValidNum = 0;
    public short pseudoRangeValidNum = 0;
    public LocRGMFFeaForEachSat[] rgmFeaForeachSatVec;
    public long ticktime;
}
