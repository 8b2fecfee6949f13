/*
 * Extends the FlatBuffers Table type and exposes only a zero constant.
 */
package com.amap.api.services.support;

import com.google.flatbuffers.Table;

public final class PositionTable extends Table {
    public static final int defaultSlot = 0;
}
