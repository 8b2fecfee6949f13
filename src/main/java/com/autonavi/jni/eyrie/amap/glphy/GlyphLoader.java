package com.autonavi.jni.eyrie.amap.glphy;

/**
 * Java peer of the engine's glyph loader: creates and frees its native instance.
 */
public class GlyphLoader {

    public static native long createGlyphLoader();

    public static native void destroyGlyphLoader(long nativeGlyphLoader);
}
