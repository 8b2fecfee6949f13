/*
 * Immutable pair of x and y floats with a text label; the constructor takes x, y, then label.
 */
package com.amap.api.services.support;

public final class LabeledFloats {

    public final String label;

    public final float y;
    public final float x;

    public LabeledFloats(float x, float y, String label) {
        this.label = label;
        this.y = y;
        this.x = x;
    }
}
