/*
 * Java handle to a native token provider: the constructor creates the native instance from the
 * given value, and each method passes the stored pointer to its native counterpart.
 */
package com.amap.bundle.adiu.device;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMemberNames;

@Keep
@KeepClassMemberNames
public class DeviceTokenProvider {
    /**
     * Set once at construction; every native call depends on it.
     */
    private final long mNativePtr;

    private static native long nativeCreateInstance(long j);

    private static native void nativeOnEnterForeground(long j);

    private static native void nativeRefresh(long j);

    private static native void nativeUpdateADIU(long j, String str);

    public DeviceTokenProvider(long j) {
        this.mNativePtr = nativeCreateInstance(j);
    }

    public void refresh() {
        nativeRefresh(this.mNativePtr);
    }

    public void updateADIU(String str) {
        nativeUpdateADIU(this.mNativePtr, str);
    }

    public void onEnterForeground() {
        nativeOnEnterForeground(this.mNativePtr);
    }
}
