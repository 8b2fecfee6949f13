package com.amap.api.services.a;

/**
 * Pair of an int code and a text value; {@link #toString()} yields the text.
 */
public final class MapIndoorFloor {
    public int a;
    public String b;

    @Override
    public final String toString() {
        // String.valueOf gives "null" instead of throwing when b is unset.
        return String.valueOf(this.b);
    }
}
