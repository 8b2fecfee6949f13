/*
 * Links a native object to an ISpmMergerService. The constructor creates the native object and
 * passes this proxy to it. Each reporting method forwards its name and map to the service
 * unchanged and drops the event when the service is null. release destroys the native object and
 * sets the pointer to 0.
 */
package com.autonavi.jni.ae.gmap.spmmerger;

import java.util.HashMap;

public class SpmMergerProxy {

    private long mPtr;

    private ISpmMergerService mSpmMergerService;

    public SpmMergerProxy(ISpmMergerService spmMergerService){
        // The native object is created before the service is assigned, so an event forwarded
        // during nativeCreate would find a null service and be dropped.
        mPtr = nativeCreate(this);
        mSpmMergerService = spmMergerService;
    }

    public void release() {
      nativeDestroy(mPtr);
      mPtr = 0;
    }

    public void blockExposure(String name, HashMap<String, String> extraInfo) {
        if (mSpmMergerService != null) {
            mSpmMergerService.blockExposure(name, extraInfo);
        }
    }

    public void controlHit(String name, HashMap<String, String> params) {
        if (mSpmMergerService != null) {
            mSpmMergerService.controlHit(name, params);
        }
    }

    public void customHit(String name, HashMap<String, String> params) {
        if (mSpmMergerService != null) {
            mSpmMergerService.customHit(name, params);
        }
    }

    public long getPtr() {
      return mPtr;
    }

    private static native long nativeCreate(SpmMergerProxy proxy);

    private static native void nativeDestroy(long ptr);
}
