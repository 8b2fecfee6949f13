package com.autonavi.jni.eyrie.amap.tbt;

/**
 * Which texture the navigation engine asks for.
 */
public class TextureParam {
    public int resId; ///< 纹理资源ID
}
