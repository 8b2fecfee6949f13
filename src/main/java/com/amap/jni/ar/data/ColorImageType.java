package com.amap.jni.ar.data;

/**
 * INVALID marks frames without a usable image.
 */
public enum ColorImageType {
    // 无效图像类型
    INVALID,
    // 图像类型为视频帧
    VIDEO,
    // 图像类型为拍照帧
    IMAGE
}
