package com.autonavi.jni.ae.gmap.gesture;

/**
 *  平台手势信息
 *  GestureInfo
 */
public class EAMapPlatformGestureInfo
{
	//DeviceID
	public int mDeviceId = 0;
	//手势状态
    public int mGestureState = 0;
    //GestureType
    public int mGestureType = 0;
    //平移信息
    public float[]  mLocation;
    //旋转角度
    public float mRotation;
    //缩放比例
    public float mScale;
    //速度x
    public float mVelocityX;
    //速度y
    public float mVelocityY;
    //List of velocity points.
    public float[] mVelocityPoint;
    //速度
    public float mVeLocityFloat;
}
