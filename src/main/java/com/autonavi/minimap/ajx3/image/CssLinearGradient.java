package com.autonavi.minimap.ajx3.image;

/**
 * A CSS linear-gradient value: its angle in degrees and its color stops (colors with their
 * positions from 0 to 1). The engine's CssLinearGradientParser makes a shader of it for a size.
 */
public class CssLinearGradient {
    public float angle;
    public int[] colors;
    public float[] positions;

    public CssLinearGradient(float angle, int[] colors, float[] positions) {
        this.angle = angle;
        this.colors = colors;
        this.positions = positions;
    }
}
