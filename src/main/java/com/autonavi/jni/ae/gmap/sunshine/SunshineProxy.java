/*
 * Links a native object to an ISunshineService. The constructor creates the native object,
 * registers this proxy with it, and then stores the service. getSunshineInfo always creates a new
 * SunshineInfo and passes it to the service when one is present. release destroys the native
 * object and sets the pointer to 0.
 */
package com.autonavi.jni.ae.gmap.sunshine;

public class SunshineProxy {
    private long mPtr;
    private final ISunshineService mSunshineService;

    private static native long nativeCreate();

    private static native void nativeDestroy(long ptr);

    private static native void nativeSetObject(long ptr, SunshineProxy sunshineProxy);

    public SunshineProxy(ISunshineService sunshineService) {
        this.mPtr = nativeCreate();
        nativeSetObject(this.mPtr, this);
        this.mSunshineService = sunshineService;
    }

    public long getPtr() {
        return this.mPtr;
    }

    public void release() {
        nativeDestroy(this.mPtr);
        this.mPtr = 0;
    }

    public SunshineInfo getSunshineInfo(double longitude, double atitude, long time) {
        SunshineInfo info = new SunshineInfo();
        if (this.mSunshineService != null) {
            // Returns whatever the service returns, which may be the passed info filled in, a
            // different object, or null.
            return this.mSunshineService.getSunshineInfo(longitude, atitude, time, info);
        }
        // Without a service, the caller gets a SunshineInfo whose three fields are all 0.
        return info;
    }
}
