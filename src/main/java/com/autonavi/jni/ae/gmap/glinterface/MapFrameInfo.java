package com.autonavi.jni.ae.gmap.glinterface;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * Kept by ProGuard like MapFrameGridInfo, so field names must stay unchanged.
 */
@Keep
@KeepClassMembers
public class MapFrameInfo {
    public int mNetworkState; //网络状态

    public long mFrameCost; //帧耗时
    public long mCurrentTime; //当前时间
    public double mCenterX; //中心点X坐标
    public double mCenterY; //中心点Y坐标
    public float mProjectCenterX; //投影中心点X坐标
    public float mProjectCenterY; //投影中心点Y坐标

    public float mScale; //比例尺
    public float mPitch;    //俯仰
    public float mRoll;     //旋转

    /**
     * The three grid arrays have no initializer, so each is null until assigned; readers should
     * check before iterating.
     */
    public MapFrameGridInfo[] mRoadInfo; //道路图层每Grid相关信息
    public MapFrameGridInfo[] mStandardInfo; //标准地图每Grid相关信息
    public MapFrameGridInfo[] mPoiInfo; //POI图层每Grid相关信息

    public int mFrameCount;           //帧数量
}
