package com.amap.api.services.support;

/**
 * Bounds of an age kept as an unsigned 16-bit value: MAX the largest, MIN the smallest.
 */
public final class AgeBounds {
    public static final int MAX = 0xFFFF;
    public static final int MIN = 0;

    private AgeBounds() {
    }
}
