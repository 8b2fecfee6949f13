package com.autonavi.jni.vmap;

/**
 * Java peer of the vmap module: creates its native instance.
 */
public class VmapModule {

    public static native long createVmapModule();
}
