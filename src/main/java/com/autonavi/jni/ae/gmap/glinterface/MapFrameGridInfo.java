/*
 * Plain holder of one grid's X, Y, Z and status values, which the ProGuard annotations keep from
 * being renamed or stripped.
 */
package com.autonavi.jni.ae.gmap.glinterface;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class MapFrameGridInfo {
    public int mX;           //Grid的X
    public int mY;           //Grid的Y
    public int mZ;           //Grid的Z
    public int mStatus;      //Grid的状态
}
