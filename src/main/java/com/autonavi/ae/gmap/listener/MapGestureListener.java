package com.autonavi.ae.gmap.listener;

import android.view.MotionEvent;

/**
 * Hears the raw gestures on a map engine before the engine acts on them; returning true takes
 * the gesture from the engine.
 */
public interface MapGestureListener {
    boolean onEngineActionGesture(int engineId, int gestureType, int gestureState, boolean hasInertia);

    boolean onMontionStart(int engineId, float x, float y);

    boolean onMontionFinish(int engineId);

    boolean onTouchEvent(int engineId, MotionEvent event);

    boolean onDoubleClick(int engineId, float x, float y);

    boolean onLongPress(int engineId, float x, float y);

    boolean onClick(int engineId, float x, float y);
}
