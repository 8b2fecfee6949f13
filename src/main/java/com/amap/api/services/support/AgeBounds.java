package com.amap.api.services.support;

/**
 * Bounds of an age kept as an unsigned 16-bit value: c the largest, d the smallest.
 */
public final class AgeBounds {
    public static final int c = 0xFFFF;
    public static final int d = 0;

    private AgeBounds() {
    }
}
