/*
 * FlatBuffers Table subtype exposing only a constant default of zero.
 */
package com.amap.api.services.support;

import com.google.flatbuffers.Table;

public final class ConfigTable2 extends Table {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
