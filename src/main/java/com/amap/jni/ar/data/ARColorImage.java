package com.amap.jni.ar.data;

/**
 * Both arrays hold four corners as consecutive pairs: eight floats.
 */
public class ARColorImage
{
    // 缓存数据信息
    public ARCameraImageInfo buffer;
    // 图像四角在世界坐标系的位置信息 (x y)
    // coordinate system is world coordinate system
    public float[] vertices = new float[8];
    // 图像四角在相机坐标系的 uv 信息 (u v)
    public float[] uvs = new float[8];
}
