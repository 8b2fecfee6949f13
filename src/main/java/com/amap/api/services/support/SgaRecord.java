package com.amap.api.services.support;

/**
 * Replayed satellite summary of a fix, tagged "SGA"; GPS records of the same source time take
 * their satellite counts and speed confidence from it.
 */
public final class SgaRecord extends LocationSource {
    public long sourceTime;
    public short totalSatNum;
    public short validSatNumSpeed;
    public double gpsSpeedAcc;
    public short softGnssType;

    public SgaRecord(long sourceTickTime, long localTickTime) {
        super(sourceTickTime, localTickTime, "SGA");
    }
}
