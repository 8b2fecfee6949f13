/*
 * A FlatBuffers table type that holds only a DEFAULT constant of 0.
 */
package com.amap.api.services.support;

import com.google.flatbuffers.Table;

public final class FlatBufferConstants extends Table {
    public static final int DEFAULT = 0;

}
