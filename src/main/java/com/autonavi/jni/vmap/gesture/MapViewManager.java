package com.autonavi.jni.vmap.gesture;

/**
 * Java peer of the vmap layer's gesture handling: map gestures and touches are passed to it.
 */
public class MapViewManager {

    public static native void onEngineActionGesture(int engineId, int gesture, int state, boolean fromUser);

    public static native void onMotionStart(int engineId);

    public static native void onMotionFinish(int engineId);

    public static native void onTouchEvent(int engineId, float x, float y, int action);

    public static native void onDoubleClick(int engineId, float x, float y);

    public static native void onLongPress(int engineId, float x, float y);

    /**
     * True when the vmap layer handled the click.
     */
    public static native boolean onClick(int engineId, float x, float y);
}
