/*
 * Implements MDCCenter as a thin layer over static native methods. Each public method first calls
 * requireMultDevice. It then forwards its string arguments and callback unchanged to the matching
 * native method and returns that method's int result, or nothing for destroy and
 * removeDeviceDataObserver. The keep annotations preserve member names, which JNI needs in order
 * to bind the native methods by name.
 */
package com.amap.bundle.mdc.jni;

import androidx.annotation.Keep;

import com.amap.AppInterfaces;
import com.amap.bundle.mdc.api.MDCCallback;
import com.autonavi.annotation.BundleInterface;

import proguard.annotation.KeepClassMembers;

import unnamed.MDCCenter;

@KeepClassMembers
@Keep
@BundleInterface(MDCCenter.class)
public class MDCCenterWrapper implements MDCCenter {
    /**
     * Native entry points. Each takes the caller's key string and, where present, the callback
     * passed straight through from the public method.
     */
    private static native int nativeAddDeviceDataObserver(String str, MDCCallback mDCCallback);

    private static native void nativeDestroy(String str);

    private static native int nativeFetchDeviceData(String str, MDCCallback mDCCallback);

    private static native int nativeInit(String str, MDCCallback mDCCallback);

    private static native int nativeRefreshDeviceData(String str);

    private static native void nativeRemoveDeviceDataObserver(String str);

    private static native int nativeSendBizEvent(String str, MDCCallback mDCCallback);

    private static native int nativeSyncDeviceData(String str, String str2, MDCCallback mDCCallback);

    /**
     * Called at the start of every public method, so the module service's require step always runs
     * before any native method is reached.
     */
    private void requireMultDevice() {
        AppInterfaces.getModuleService().require(18, 37);
    }

    @Override // unnamed.MDCCenter
    public int addDeviceDataObserver(String str, MDCCallback mDCCallback) {
        requireMultDevice();
        return nativeAddDeviceDataObserver(str, mDCCallback);
    }

    @Override // unnamed.MDCCenter
    public void destroy(String str) {
        requireMultDevice();
        nativeDestroy(str);
    }

    @Override // unnamed.MDCCenter
    public int fetchDeviceData(String str, MDCCallback mDCCallback) {
        requireMultDevice();
        return nativeFetchDeviceData(str, mDCCallback);
    }

    @Override // unnamed.MDCCenter
    public int init(String str, MDCCallback mDCCallback) {
        requireMultDevice();
        return nativeInit(str, mDCCallback);
    }

    @Override // unnamed.MDCCenter
    public int refreshDeviceData(String str) {
        requireMultDevice();
        return nativeRefreshDeviceData(str);
    }

    @Override // unnamed.MDCCenter
    public void removeDeviceDataObserver(String str) {
        requireMultDevice();
        nativeRemoveDeviceDataObserver(str);
    }

    @Override // unnamed.MDCCenter
    public int sendBizEvent(String str, MDCCallback mDCCallback) {
        requireMultDevice();
        return nativeSendBizEvent(str, mDCCallback);
    }

    @Override // unnamed.MDCCenter
    public int syncDeviceData(String str, String str2, MDCCallback mDCCallback) {
        requireMultDevice();
        // The only call that takes two strings; both are forwarded in the same order they were
        // received.
        return nativeSyncDeviceData(str, str2, mDCCallback);
    }
}
