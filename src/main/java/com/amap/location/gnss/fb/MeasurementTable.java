package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * One raw GNSS measurement of a satellite signal. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class MeasurementTable extends Table {

    public static int createMeasurement(FlatBufferBuilder builder, int accumulatedDeltaRangeState, double accumulatedDeltaRangeMeters, double accumulatedDeltaRangeUncertaintyMeters, double automaticGainControlLevelDb, float carrierFrequencyHz, long carrierCycles, double carrierPhase, double carrierPhaseUncertainty, double cn0DbHz, int codeType, int constellationType, int multipathIndicator, double pseudorangeRateMetersPerSecond, double pseudorangeRateUncertaintyMetersPerSecond, long receivedSvTimeNanos, long receivedSvTimeUncertaintyNanos, double snrInDb, int state, int svid, double timeOffsetNanos) {
        builder.startObject(20);
        builder.addInt(0, accumulatedDeltaRangeState, 0);
        builder.addDouble(1, accumulatedDeltaRangeMeters, 0.0);
        builder.addDouble(2, accumulatedDeltaRangeUncertaintyMeters, 0.0);
        builder.addDouble(3, automaticGainControlLevelDb, 0.0);
        builder.addFloat(4, carrierFrequencyHz, 0.0f);
        builder.addLong(5, carrierCycles, 0L);
        builder.addDouble(6, carrierPhase, 0.0);
        builder.addDouble(7, carrierPhaseUncertainty, 0.0);
        builder.addDouble(8, cn0DbHz, 0.0);
        builder.addOffset(9, codeType, 0);
        builder.addInt(10, constellationType, 0);
        builder.addInt(11, multipathIndicator, 0);
        builder.addDouble(12, pseudorangeRateMetersPerSecond, 0.0);
        builder.addDouble(13, pseudorangeRateUncertaintyMetersPerSecond, 0.0);
        builder.addLong(14, receivedSvTimeNanos, 0L);
        builder.addLong(15, receivedSvTimeUncertaintyNanos, 0L);
        builder.addDouble(16, snrInDb, 0.0);
        builder.addInt(17, state, 0);
        builder.addInt(18, svid, 0);
        builder.addDouble(19, timeOffsetNanos, 0.0);
        return builder.endObject();
    }
}
