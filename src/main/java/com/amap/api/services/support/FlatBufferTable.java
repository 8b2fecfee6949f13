/*
 * FlatBuffers Table subclass that adds only a constant DEFAULT_OFFSET of zero.
 */
package com.amap.api.services.support;

import com.google.flatbuffers.Table;

public final class FlatBufferTable extends Table {
    public static final int DEFAULT_OFFSET;

    static {
        DEFAULT_OFFSET = 0;
    }
}
