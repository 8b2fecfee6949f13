/*
 * FlatBuffers Table subclass holding only a ZERO_OFFSET constant of 0.
 */
package com.amap.api.services.support;

import com.google.flatbuffers.Table;

public final class FlatTableConstants extends Table {
    public static final int ZERO_OFFSET;

    static {
        ZERO_OFFSET = 0;
    }
}
