package com.autonavi.jni.vmap.texture;

/**
 * Which texture the map engine asks for.
 */
public class VMapTextureParam {
    public int resId;
}
