package com.amap.jni.ar.data;

/**
 * Intrinsics in pixels for the stated width and height; zeros mean unset.
 */
public class CameraIntrinsics
{
    public int width = 0;

    public int height = 0;
    // 焦距
    public float fx = 0.0f;

    public float fy = 0.0f;
    // x 方向光学中心
    public float cx = 0.0f;
    // y 方向光学中心
    public float cy = 0.0f;
}
