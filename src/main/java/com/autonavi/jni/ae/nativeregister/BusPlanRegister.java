/*
 * Declares a private static native method that takes a boolean and returns an int, next to a fixed
 * name string.
 */
package com.autonavi.jni.ae.nativeregister;

public class BusPlanRegister {
    private static final String sMyName = "BusPlan";

    private static native int nativeRegisterNatives(boolean flag);
}
