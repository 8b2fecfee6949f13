/*
 * Exposes native creation and release of an MDC module through MDCModuleProvider. The long
 * produced by the native side is returned to callers as is, and releaseMDCModule passes the
 * caller's long straight back to native code.
 */
package com.amap.bundle.mdc.jni;

import androidx.annotation.Keep;

import com.autonavi.annotation.BundleInterface;

import proguard.annotation.KeepClassMembers;

import unnamed.MDCModuleProvider;

@KeepClassMembers
@Keep
@BundleInterface(MDCModuleProvider.class)
public class MDCModuleFactory implements MDCModuleProvider {
    private static native long nativeCreateMDCModule();

    private static native void nativeReleaseMDCModule(long j);

    @Override // unnamed.MDCModuleProvider
    public long createMDCModule() {
        return nativeCreateMDCModule();
    }

    @Override // unnamed.MDCModuleProvider
    public void releaseMDCModule(long j) {
        nativeReleaseMDCModule(j);
    }
}
