/*
 * Lists plane orientations, each carrying a fixed int code from 0 to 2 that getValue returns.
 */
package com.amap.jni.ar.data;

public enum PlaneAlignment {
    // 无效类型
    ALIGNMENT_INVALID(0),
    // 水平
    ALIGNMENT_HORIZONTAL(1),
    // 垂直
    ALIGNMENT_VERTICAL(2);

    private final int value;

    PlaneAlignment(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
