package com.autonavi.ae.gmap.listener;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.jni.ae.gmap.GLMapState;

/**
 * Hears what happens on a map engine (eId): gestures, motion, animations, drawing, screenshots.
 */
public interface MapListener {
    void onEngineActionGesture(int engineId, GLGestureCallbackParam param);

    void OnRenderStatisticsInfo(String info);

    void beforeDrawFrame(int eId, GLMapState state);

    void afterDrawFrame(int eId, GLMapState state);

    void onDoubleTap(int eId, MotionEvent e);

    void onEngineVisible(int eId, boolean visible);

    boolean onFling(int eId, MotionEvent e, MotionEvent e2, float velocityX, float velocityY);

    void onHorizontalMove(int eId, float dx);

    void onHorizontalMoveEnd(int eId);

    void onHoveBegin(int eId, MotionEvent event);

    void onLongPress(int eId, MotionEvent e);

    void onMapAnimationFinished(int eId, int animationId);

    void onMapAnimationFinished(int eId, GLAnimationCallbackParam param);

    void onMapLevelChange(int eId, boolean zoom);

    void onMotionFinished(int eId, int event);

    void onMapRenderCompleted(int eId);

    void onMapSizeChange(int eId);

    void onMapTipClear(int eId);

    void onMapTipInfo(int eId, String tip);

    void onMoveBegin(int eId, MotionEvent event);

    void onOfflineMap(int eId, String name, int state);

    void onRealCityAnimateFinish(int eId);

    void onScaleRotateBegin(int eId, MotionEvent event);

    void onScreenShotFinished(int eId, long result);

    void onScreenShotFinished(int eId, Bitmap bitmap);

    void onScreenShotFinished(int eId, String path);

    void onSelectSubWayActive(int eId, byte[] data);

    void onShowPress(int eId, MotionEvent e);

    boolean onSingleTapUp(int eId, MotionEvent event);

    void onUserMapTouchEvent(int eId, MotionEvent event);

    /** A two-finger tap that zooms the map out; nothing to do unless a listener cares. */
    default void onZoomOutTap(int eId, MotionEvent event) {
    }
}
