package com.autonavi.jni.startup.lite;

/**
 * Tells the engine how to assemble its native modules; set before ModuleService.init.
 */
public class NativeAssemblerFactory {

    public static void setAssembleMode(AssembleMode mode) {
        nativeSetAssembleMode(mode.ordinal());
    }

    private static native void nativeSetAssembleMode(int mode);
}
