package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * The satellites seen at one time. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class SatelliteListTable extends Table {

    public static void start(FlatBufferBuilder builder) {
        builder.startObject(3);
    }

    public static void addTimeMillis(FlatBufferBuilder builder, long timeMillis) {
        builder.addLong(0, timeMillis, 0L);
    }

    public static void addElapsedMillis(FlatBufferBuilder builder, long elapsedMillis) {
        builder.addLong(1, elapsedMillis, 0L);
    }

    public static void addSatellites(FlatBufferBuilder builder, int satellites) {
        builder.addOffset(2, satellites, 0);
    }

    public static int end(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createSatellitesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }
}
