package com.amap.location.gnss.fb;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * One satellite as the status of the GNSS engine lists it. A FlatBuffers table (its fields in slot order as below); only the builder side is here.
 */
public final class SatelliteTable extends Table {

    public static int createSatellite(FlatBufferBuilder builder, byte usedInFix, int svid, float cn0, float elevation, float azimuth, int systemType, byte hasEphemeris, byte hasAlmanac, float carrierFrequencyHz) {
        builder.startObject(9);
        builder.addByte(0, usedInFix, 0);
        builder.addInt(1, svid, 0);
        builder.addFloat(2, cn0, 0.0f);
        builder.addFloat(3, elevation, 0.0f);
        builder.addFloat(4, azimuth, 0.0f);
        builder.addInt(5, systemType, 0);
        builder.addByte(6, hasEphemeris, 0);
        builder.addByte(7, hasAlmanac, 0);
        builder.addFloat(8, carrierFrequencyHz, 0.0f);
        return builder.endObject();
    }
}
