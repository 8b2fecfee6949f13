/*
 * Static wrappers that return the key and VI strings straight from native code. Nothing is cached,
 * so every call crosses JNI.
 */
package com.autonavi.jni.carhandoff;

/**
 * 互联互通获取key和vi
 */
public class AMapCarHandoffConfig {
    private static native String nativeGetKey();
    private static native String nativeGetVI();

    /**
     * 获取key
     */
    public static String getKey() {
        return nativeGetKey();
    }

    /**
     * 获取vi
     */
    public static String getVI() {
        return nativeGetVI();
    }

}
