package com.autonavi.jni.ae.nativeregister;

/**
 * registerNatives calls the private native method with false every time and ignores its int
 * result.
 */
public class RouteRegister {
    public static void registerNatives() {
        nativeRegisterNatives(false);
    }

    private static native int nativeRegisterNatives(boolean flag);
}
