package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * The clock of a GNSS measurement event. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class ClockTable extends Table {

    public static int createClock(FlatBufferBuilder builder, double biasNanos, double biasUncertaintyNanos, double driftNanosPerSecond, double driftUncertaintyNanosPerSecond, long fullBiasNanos, int hardwareClockDiscontinuityCount, int leapSecond, long timeNanos, double timeUncertaintyNanos, long elapsedRealtimeNanos, double elapsedRealtimeUncertaintyNanos) {
        builder.startObject(11);
        builder.addDouble(0, biasNanos, 0.0);
        builder.addDouble(1, biasUncertaintyNanos, 0.0);
        builder.addDouble(2, driftNanosPerSecond, 0.0);
        builder.addDouble(3, driftUncertaintyNanosPerSecond, 0.0);
        builder.addLong(4, fullBiasNanos, 0L);
        builder.addInt(5, hardwareClockDiscontinuityCount, 0);
        builder.addInt(6, leapSecond, 0);
        builder.addLong(7, timeNanos, 0L);
        builder.addDouble(8, timeUncertaintyNanos, 0.0);
        builder.addLong(9, elapsedRealtimeNanos, 0L);
        builder.addDouble(10, elapsedRealtimeUncertaintyNanos, 0.0);
        return builder.endObject();
    }
}
