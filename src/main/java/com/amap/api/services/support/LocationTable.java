/*
 * Writes one 16-field FlatBuffers table in the style of generated code and returns its offset for
 * use by the enclosing buffer.
 */
package com.amap.api.services.support;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class LocationTable extends Table {

    /**
     * 按字段槽位写入一条16个字段的记录，返回其偏移
     */
    public static int createEntry(FlatBufferBuilder builder,
          long firstLong,
          long secondLong,
          long thirdLong,
          double firstDouble,
          double secondDouble,
          double thirdDouble,
          float firstFloat,
          float secondFloat,
          float thirdFloat,
          float fourthFloat,
          float fifthFloat,
          float sixthFloat,
          int firstInt,
          int secondInt,
          byte flag,
          int lastInt) {
        // Fields are added largest first, which keeps padding small: 8-byte doubles and longs,
        // then 4-byte ints and floats, then the byte. The slots are longs 0–2, doubles 3–5, floats
        // 6–11, ints 12, 13 and 15, and the byte 14. Every default is 0, so a zero value is left
        // out unless the builder forces defaults, and readers get 0 back.
        builder.startObject(16);
        builder.addDouble(5, thirdDouble, 0.0);
        builder.addDouble(4, secondDouble, 0.0);
        builder.addDouble(3, firstDouble, 0.0);
        builder.addLong(2, thirdLong, 0L);
        builder.addLong(1, secondLong, 0L);
        builder.addLong(0, firstLong, 0L);
        builder.addInt(15, lastInt, 0);
        builder.addInt(13, secondInt, 0);
        builder.addInt(12, firstInt, 0);
        builder.addFloat(11, sixthFloat, 0.0);
        builder.addFloat(10, fifthFloat, 0.0);
        builder.addFloat(9, fourthFloat, 0.0);
        builder.addFloat(8, thirdFloat, 0.0);
        builder.addFloat(7, secondFloat, 0.0);
        builder.addFloat(6, firstFloat, 0.0);
        builder.addByte(14, flag, 0);
        return builder.endObject();
    }
}
