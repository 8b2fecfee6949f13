package com.amap.api.services.a;

/**
 * Pair of an int code and a text value; {@link #toString()} yields the text.
 */
public final class MapIndoorFloor {
    public int floorNum;
    public String floorName;

    @Override
    public final String toString() {
        // String.valueOf gives "null" instead of throwing when floorName is unset.
        return String.valueOf(this.floorName);
    }
}
