package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A location record (id 100840): the location, an extra GNSS location and one measurement event, the engine state, the satellites and the network type. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class WifiReportTable extends Table {

    public static void start(FlatBufferBuilder builder) {
        builder.startObject(13);
    }

    public static void addTimeMillis(FlatBufferBuilder builder, long timeMillis) {
        builder.addLong(0, timeMillis, 0L);
    }

    public static void addScanItems(FlatBufferBuilder builder, int scanItems) {
        builder.addOffset(1, scanItems, 0);
    }

    public static void addExtraLocation(FlatBufferBuilder builder, int extraLocation) {
        builder.addOffset(2, extraLocation, 0);
    }

    public static void addPlatformType(FlatBufferBuilder builder, byte platformType) {
        builder.addByte(3, platformType, 0);
    }

    public static void addLocation(FlatBufferBuilder builder, int location) {
        builder.addOffset(4, location, 0);
    }

    public static void addSource(FlatBufferBuilder builder, short source) {
        builder.addShort(5, source, 0);
    }

    public static void addStatus(FlatBufferBuilder builder, short status) {
        builder.addShort(6, status, 0);
    }

    public static void addDeviceId(FlatBufferBuilder builder, int deviceId) {
        builder.addOffset(7, deviceId, 0);
    }

    public static void addFlag(FlatBufferBuilder builder, byte flag) {
        builder.addByte(8, flag, 0);
    }

    public static void addEntries(FlatBufferBuilder builder, int entries) {
        builder.addOffset(9, entries, 0);
    }

    public static void addSatelliteList(FlatBufferBuilder builder, int satelliteList) {
        builder.addOffset(10, satelliteList, 0);
    }

    public static void addVersion(FlatBufferBuilder builder, int version) {
        builder.addOffset(11, version, 0);
    }

    public static void addMode(FlatBufferBuilder builder, int mode) {
        builder.addOffset(12, mode, 0);
    }

    public static int end(FlatBufferBuilder builder) {
        return builder.endObject();
    }

    public static int createEntriesVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        for (int i = data.length - 1; i >= 0; i--) {
            builder.addInt(data[i]);
        }
        return builder.endVector();
    }
}
