/*
 * Relays Android vsync to native code: each doPost registers this object for one Choreographer
 * frame, and doFrame passes the stored native pointer and the frame time in nanoseconds to
 * nativeFrameCB, so doPost must be called again for every later frame.
 */
package com.autonavi.jni.ae.gmap.vsync;

import android.view.Choreographer;

public class AChoreographer implements Choreographer.FrameCallback {
    private long mPtr;

    public AChoreographer(long ptr) {
        this.mPtr = ptr;
    }

    private static AChoreographer createVsyncer(long ptr) {
        return new AChoreographer(ptr);
    }

    public native void nativeFrameCB(long ptr, long timeNanos);

    private void doPost() {
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        nativeFrameCB(mPtr, frameTimeNanos);
    }
}
