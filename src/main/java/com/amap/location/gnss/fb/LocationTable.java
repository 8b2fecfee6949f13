package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A GNSS location with the times it was received at. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class LocationTable extends Table {

    public static int createLocation(FlatBufferBuilder builder, long time, long elapsedRealtime, long utcTime, int provider, double longitude, double latitude, double altitude, float accuracy, float speed, float bearing, long tickTime, int subType) {
        builder.startObject(12);
        builder.addLong(0, time, 0L);
        builder.addLong(1, elapsedRealtime, 0L);
        builder.addLong(2, utcTime, 0L);
        builder.addOffset(3, provider, 0);
        builder.addDouble(4, longitude, 0.0);
        builder.addDouble(5, latitude, 0.0);
        builder.addDouble(6, altitude, 0.0);
        builder.addFloat(7, accuracy, 0.0f);
        builder.addFloat(8, speed, 0.0f);
        builder.addFloat(9, bearing, 0.0f);
        builder.addLong(10, tickTime, 0L);
        builder.addInt(11, subType, 0);
        return builder.endObject();
    }
}
