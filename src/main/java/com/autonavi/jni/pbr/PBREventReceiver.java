/*
 * Abstract listener handed to native registration; subclasses handle each event string.
 */
package com.autonavi.jni.pbr;

public abstract class PBREventReceiver {
    private long mShadow = 0;

    public abstract void onEvent(String event);
}
