/*
 * Pixel layouts as enum constants; each ordinal follows declaration order, so reordering them
 * changes the ordinals.
 */
package com.amap.jni.app;

public enum PixelFormat {
    kPixelFormat_None,
    kPixelFormat_None2,
    kPixelFormat_RGB_565,
    kPixelFormat_RGBA_8888,
    kPixelFormat_BGRA_8888,
    kPixelFormat_RGB_888,
    kPixelFormat_ALPHA_8,
    kPixelFormat_RGBA_F16,
    kPixelFormat_NV21,
    kPixelFormat_NV12,
}
