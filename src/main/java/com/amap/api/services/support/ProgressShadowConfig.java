package com.amap.api.services.support;

/**
 * Shadow settings of a progress background: a the blur radius in pixels (also the padding), b
 * the shadow colour, c the content colour, d the four corner radii.
 */
public final class ProgressShadowConfig {
    public int a;
    public int b;
    public int c;
    public float[] d;
}
