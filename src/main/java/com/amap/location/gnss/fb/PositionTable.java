package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * A fused position: time, place, accuracy and speed, the area code and the cache type. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class PositionTable extends Table {

    public static int createPosition(FlatBufferBuilder builder, long utcTime, double longitude, double latitude, float accuracy, float speed, int adCode, int cacheType) {
        builder.startObject(7);
        builder.addLong(0, utcTime, 0L);
        builder.addDouble(1, longitude, 0.0);
        builder.addDouble(2, latitude, 0.0);
        builder.addFloat(3, accuracy, 0.0f);
        builder.addFloat(4, speed, 0.0f);
        builder.addOffset(5, adCode, 0);
        builder.addOffset(6, cacheType, 0);
        return builder.endObject();
    }
}
