package com.amap.jni.ar.data;

/**
 * Matrices are sixteen-float 4x4 arrays allocated up front.
 */
public class ARFrameData
{
    // 图像类型
    public ColorImageType imageType;

    // AR跟踪状态
    public ARTrackingState trackingState;

    // view matrix
    public float[] viewMatrix = new float[16];

    // projection matrix
    public float[] projectionMatrix = new float[16];

    // 相机姿态相对起始点转换矩阵(世界坐标系下)
    public float[] cameraPose = new float[16];

    // 相机内参
    public CameraIntrinsics cameraIntrinsics;

    // 图像信息
    public ARColorImage colorImage;

    // 帧序号
    public long frameNum;

    // 时间戳
    public long timestamp;

    // 额外的标志位
    public long flag;

}
