package com.autonavi.jni.ae.pos;

/**
 * Listener with one method that receives a LocInfo update.
 */
public interface LocListener {
    void updateNaviInfo(LocInfo locInfo);
}
