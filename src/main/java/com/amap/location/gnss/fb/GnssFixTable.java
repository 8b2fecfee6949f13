package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A GNSS fix record with its score (id 100542). A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class GnssFixTable extends Table {

    public static void start(FlatBufferBuilder builder) {
        builder.startObject(9);
    }

    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
        builder.addLong(0, timestamp, 0L);
    }

    public static void addLocation(FlatBufferBuilder builder, int location) {
        builder.addOffset(1, location, 0);
    }

    public static void addScanItems(FlatBufferBuilder builder, int scanItems) {
        builder.addOffset(2, scanItems, 0);
    }

    public static void addDeviceId(FlatBufferBuilder builder, int deviceId) {
        builder.addOffset(3, deviceId, 0);
    }

    public static void addFlag(FlatBufferBuilder builder, byte flag) {
        builder.addByte(4, flag, 0);
    }

    public static void addSatellites(FlatBufferBuilder builder, int satellites) {
        builder.addOffset(5, satellites, 0);
    }

    public static void addSatelliteList(FlatBufferBuilder builder, int satelliteList) {
        builder.addOffset(6, satelliteList, 0);
    }

    public static void addScore(FlatBufferBuilder builder, double score) {
        builder.addDouble(7, score, 0.0);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(8, version, 0);
    }

    public static int endFix(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createScanItemsVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addOffset(data[i]);
        }
        return builder.endVector();
    }

    public static int createSatellitesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }
}
