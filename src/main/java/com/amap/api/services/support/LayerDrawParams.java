/*
 * Mutable holder grouping width, height, count and a float array; nothing here ties count to the
 * array length.
 */
package com.amap.api.services.support;

public final class LayerDrawParams {
    public int width;
    public int height;
    public int count;
    public float[] data;
}
