package com.amap.jni.ar.data;

/**
 * Plane array always has three slots, initially null.
 */
public class ARCameraImageInfo
{
    public int width;

    public int height;
    // 时间戳
    public long timestamp;
    // camera three plane image data info
    // mutli plane image data, plane index begin with 0
    public ARPlaneData[] plane = new ARPlaneData[3];
}
