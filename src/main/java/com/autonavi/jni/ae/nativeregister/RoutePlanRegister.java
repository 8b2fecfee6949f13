/*
 * Declares a private static native method that takes a boolean, next to a fixed name string.
 */
package com.autonavi.jni.ae.nativeregister;

import proguard.annotation.Keep;

/**
 * The ProGuard Keep annotation keeps this class and its name through shrinking.
 */
@Keep
public class RoutePlanRegister {
    private static final String sMyName = "RoutePlan";

    private static native int nativeRegisterNatives(boolean flag);
}
