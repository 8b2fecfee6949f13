/*
 * Wraps one native route-option object: the constructor stores the handle from nativeCreate in
 * mPtr, the native setters configure it, and release passes mPtr to nativeDestroy.
 */
package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

public class RouteOption {
    public native boolean setRequestRouteType(int type);

    public native boolean setPOIForRequest(POIForRequest pois);

    public native boolean setConstrainCode(int code);

    private native long nativeCreate();

    private native void nativeDestroy(long ptr);

    private long mPtr;

    static {
        try {
            // One-argument Class.forName loads and initializes RouteRegister before any native
            // method here runs; a missing class only prints a stack trace.
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void release() {
        nativeDestroy(mPtr);
    }

    public RouteOption() {
        mPtr = nativeCreate();
    }
}
