/*
 * Gesture listener that forwards each map event to the matching static MapViewManager call with
 * the same view id. Every handler returns false except onClick, which returns
 * MapViewManager.onClick's result. One shared instance lives in Holder.
 */
package com.amap.api.services.support;

import android.view.MotionEvent;

import com.autonavi.ae.gmap.listener.MapGestureListener;
import com.autonavi.jni.vmap.gesture.MapViewManager;

public final class MapGestureDispatcher implements MapGestureListener {
    /**
     * The JVM builds INSTANCE once, on first use of Holder.
     */
    public static final class Holder {
        public static final MapGestureDispatcher INSTANCE = new MapGestureDispatcher();
    }

    @Override
    public final boolean onEngineActionGesture(int i, int i2, int i3, boolean z) {
        MapViewManager.onEngineActionGesture(i, i2, i3, z);
        return false;
    }

    @Override
    public final boolean onMontionStart(int i, float f, float f2) {
        // Only the id reaches MapViewManager; the two coordinates are not passed on.
        MapViewManager.onMotionStart(i);
        return false;
    }

    @Override
    public final boolean onMontionFinish(int i) {
        MapViewManager.onMotionFinish(i);
        return false;
    }

    @Override
    public final boolean onTouchEvent(int i, MotionEvent motionEvent) {
        // Passes the event's x, y and action, not the event object itself.
        MapViewManager.onTouchEvent(i, motionEvent.getX(), motionEvent.getY(), motionEvent.getAction());
        return false;
    }

    @Override
    public final boolean onDoubleClick(int i, float f, float f2) {
        MapViewManager.onDoubleClick(i, f, f2);
        return false;
    }

    @Override
    public final boolean onLongPress(int i, float f, float f2) {
        MapViewManager.onLongPress(i, f, f2);
        return false;
    }
    
    @Override
    public final boolean onClick(int i, float f, float f2) {
        return MapViewManager.onClick(i, f, f2);
    }
}
