package com.amap.api.services.support;

/**
 * Replayed sensor sample of the given type ("CPS", "APR", "GYR", "A3D", "MGC", "ORT", "LIT",
 * "OHR", "GSI"); the slots of values are laid out per type by the reader.
 */
public final class SensorRecord extends LocationSource {
    public final double[] values = new double[9];

    public SensorRecord(long sourceTickTime, long localTickTime, String type) {
        super(sourceTickTime, localTickTime, type);
    }
}
