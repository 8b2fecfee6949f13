package com.amap.api.services.support;

/**
 * The colour stops of a gradient: each position (0-1) with its colour.
 */
public final class GradientStops {
    public final float[] positions;
    public final int[] colors;

    public GradientStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }

    public int size() {
        return colors.length;
    }
}
