/*
 * Declares entry points into native functions of the basalt library, which the static initializer
 * loads when the class is first used.
 */
package com.autonavi.business.jni;

public class AppServer {

    static {
        // Any Throwable from loading is caught, so class initialization still succeeds and a
        // missing library shows up only when a native method is called.
        try {
            System.loadLibrary("basalt");
        } catch (Throwable e) {
        }
    }

    public static native void orderCheck();
    public static native String decrypt(String str);
    public static native String encrypt(String str);
    public static native byte[] decryptBytes(byte[] data);
    public static native byte[] encryptBytes(byte[] data);
    public static native String amapDecodeV2(String src, String key);
    public static native String amapEncodeV2(String src, String key);
    public static native void nativeOrderInit(Object orderConfig);
}
