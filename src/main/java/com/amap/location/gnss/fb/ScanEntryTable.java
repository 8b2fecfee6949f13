package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * One GNSS measurement event: its times, clock and measurements. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class ScanEntryTable extends Table {

    public static void start(FlatBufferBuilder builder) {
        builder.startObject(4);
    }

    public static void addTimeMillis(FlatBufferBuilder builder, long timeMillis) {
        builder.addLong(0, timeMillis, 0L);
    }

    public static void addElapsedRealtime(FlatBufferBuilder builder, long elapsedRealtime) {
        builder.addLong(1, elapsedRealtime, 0L);
    }

    public static void addClock(FlatBufferBuilder builder, int clock) {
        builder.addOffset(2, clock, 0);
    }

    public static void addMeasurements(FlatBufferBuilder builder, int measurements) {
        builder.addOffset(3, measurements, 0);
    }

    public static int end(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createMeasurementsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
