package com.amap.api.services.support;

/**
 * Shadow settings of a progress background: the blur radius in pixels (also the padding), the
 * shadow colour, the content colour and the four corner radii.
 */
public final class ProgressShadowConfig {
    public int blurRadius;
    public int shadowColor;
    public int contentColor;
    public float[] cornerRadii;
}
