/*
 * Loading this class runs its static initializer, which calls the native method with true and
 * ignores the result.
 */
package com.autonavi.jni.ae.nativeregister;

public class LocusRegister {
    private static final String sMyName = "Locus";

    static {
        nativeRegisterNatives(true);
    }

    private static native int nativeRegisterNatives(boolean flag);
}
