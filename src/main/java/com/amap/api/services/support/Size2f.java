/*
 * Mutable float width and height, 1x1 by default; toString gives text such as "2.0x3.0".
 */
package com.amap.api.services.support;

public final class Size2f {

    public Size2f() {
        this(1f, 1f);
    }

    public Size2f(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float width, height;

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
