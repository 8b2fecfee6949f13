/*
 * Static wrappers that forward module creation and destruction to native code. Destroy takes no
 * handle, so the long returned by create is never passed back through this class.
 */
package com.autonavi.jni.ae.route;

public class PathModule {
    public static long createPathModule(){
        // Returns the long from the native create call unchanged.
        return nativeCreatePathModule();
    }

    public static void destroyPathModule(){
        nativeDestroyPathModule();
    }

    private static native long nativeCreatePathModule();

    private static native void nativeDestroyPathModule();
}
