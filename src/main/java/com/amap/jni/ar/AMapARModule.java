/*
 * Static wrappers that create and destroy a native module; the handle returned by create is the
 * one destroy expects.
 */
package com.amap.jni.ar;

public class AMapARModule {

    private static native long nativeCreateAMapARModule();

    private static native void nativeDestroyAMapARModule(long shadow);

    public static long createAMapARModule(){
        return nativeCreateAMapARModule();
    }

    public static void destroyAMapARModule(long shadow){
          nativeDestroyAMapARModule(shadow);
    }
}
