/*
 * A FlatBuffers Table subclass that declares only the int constant a, which is 0.
 */
package com.amap.api.services.a;

import com.google.flatbuffers.Table;

public final class t40 extends Table {
    public static final int a = 0;
}
