/*
 * Base class for event receivers that are handed to the engine's native side through
 * addEventReceiver.
 */
package com.amap.jni.ar;

public abstract class AMapAREventReceiver {
    public abstract void onEvent(String type, String data);
    public abstract void onDebugEvent(String type);

    /**
     * 不允许修改这个成员变量
     */
    private long mShadow = 0;
}
