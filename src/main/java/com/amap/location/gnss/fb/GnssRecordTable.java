package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * The full GNSS record (id 100541): the fix, the measurement events, the last fused location, the engine state and the satellites. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class GnssRecordTable extends Table {

    public static void startRecord(FlatBufferBuilder builder) {
        builder.startObject(16);
    }

    public static void addTimestamp(FlatBufferBuilder builder, long timestamp) {
        builder.addLong(0, timestamp, 0L);
    }

    public static void addPlatformType(FlatBufferBuilder builder, byte platformType) {
        builder.addByte(1, platformType, 0);
    }

    public static void addLocation(FlatBufferBuilder builder, int location) {
        builder.addOffset(2, location, 0);
    }

    public static void addLastLocation(FlatBufferBuilder builder, int lastLocation) {
        builder.addOffset(3, lastLocation, 0);
    }

    public static void addSource(FlatBufferBuilder builder, short source) {
        builder.addShort(4, source, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, short status) {
        builder.addShort(5, status, 0);
    }

    public static void addQuality(FlatBufferBuilder builder, short quality) {
        builder.addShort(6, quality, 0);
    }

    public static void addScanItems(FlatBufferBuilder builder, int scanItems) {
        builder.addOffset(7, scanItems, 0);
    }

    public static void addDeviceId(FlatBufferBuilder builder, int deviceId) {
        builder.addOffset(8, deviceId, 0);
    }

    public static void addFlag(FlatBufferBuilder builder, byte flag) {
        builder.addByte(9, flag, 0);
    }

    public static void addSatellites(FlatBufferBuilder builder, int satellites) {
        builder.addOffset(10, satellites, 0);
    }

    public static void addSatelliteList(FlatBufferBuilder builder, int satelliteList) {
        builder.addOffset(11, satelliteList, 0);
    }

    public static void addReported(FlatBufferBuilder builder, byte reported) {
        builder.addByte(12, reported, 0);
    }

    public static void addMode(FlatBufferBuilder builder, int mode) {
        builder.addOffset(13, mode, 0);
    }

    public static void addDeadline(FlatBufferBuilder builder, long deadline) {
        builder.addLong(14, deadline, 0L);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(15, version, 0);
    }

    public static int endRecord(FlatBufferBuilder builder) {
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
