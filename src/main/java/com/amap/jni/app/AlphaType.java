/*
 * Ways a bitmap's alpha channel may be stored: unknown, opaque, premultiplied, unpremultiplied.
 */
package com.amap.jni.app;

public enum AlphaType {
    kAlphaType_Unknown, kAlphaType_Opaque, kAlphaType_Premultiplied, kAlphaType_Unpremultiplied
}
