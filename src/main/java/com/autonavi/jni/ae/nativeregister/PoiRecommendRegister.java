package com.autonavi.jni.ae.nativeregister;

/**
 * Loading this class runs its static initializer, which calls the native method with true and
 * ignores the result.
 */
public class PoiRecommendRegister {
    static {
        nativeRegisterNatives(true);
    }

    private static native int nativeRegisterNatives(boolean flag);
}
