/*
 * Holds a native handle in mShadow and forwards each onRegionChange to the native onUserRegion
 * with that handle and the given RegionType. The no-argument constructor leaves mShadow at 0, so
 * that 0 is what gets passed to native.
 */
package com.amap.jni.app.locale.cpp;

import androidx.annotation.NonNull;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class NativeRegionCallback {
    private long mShadow;

    private native void onUserRegion(long instance, RegionType type);

    public NativeRegionCallback() {
    }

    public NativeRegionCallback(long instance) {
        mShadow = instance;
    }

    public void onRegionChange(@NonNull RegionType type) {
        onUserRegion(mShadow, type);
    }

    public enum RegionType {
        UNKNOWN(0),
        MAINLAND_CHINA(1),
        HONG_KONG(2),
        MACAO(3),
        TAIWAN(4),
        OVERSEA(5);

        RegionType(int value) {
        }
    }
}
