package com.autonavi.bundle.mapevent.listener;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.jni.ae.gmap.GLMapState;

/**
 * Hears the events of the main map. Listeners are kept by layer, top first; a boolean method
 * returning true takes the event from the listeners below. Every method does nothing until
 * overridden.
 */
public abstract class MainMapEventListener {
    public void beforeDrawFrame(GLMapState state) {
    }

    public void afterDrawFrame(GLMapState state) {
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    public boolean onBlankClick() {
        return false;
    }

    public boolean onNoBlankClick() {
        return false;
    }

    public void onNoFeatureClick() {
    }

    public void onDoubleTap(MotionEvent event) {
    }

    public void onLongPress(MotionEvent event) {
    }

    public void onShowPress(MotionEvent event) {
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void onMoveBegin(MotionEvent event) {
    }

    public void onHoveBegin(MotionEvent event) {
    }

    public void onScaleRotateBegin(MotionEvent event) {
    }

    public void onZoomOutTap(MotionEvent event) {
    }

    public void onHorizontalMove(float dx) {
    }

    public void onHorizontalMoveEnd() {
    }

    public void onUserMapTouchEvent(MotionEvent event) {
    }

    public void onEngineActionGesture(GLGestureCallbackParam param) {
    }

    public void onEngineVisible(int engineId, boolean visible) {
    }

    public void onMapAnimationFinished(int animationId) {
    }

    public void onMapAnimationFinished(GLAnimationCallbackParam param) {
    }

    public void onMapLevelChange(boolean zoomIn) {
    }

    public void onMotionFinished(int event) {
    }

    public void onMapRenderCompleted() {
    }

    public void onMapSizeChange() {
    }

    public void onMapTipInfo(String tip) {
    }

    public void onMapTipClear() {
    }

    public void onOfflineMap(String name, int state) {
    }

    public void onRealCityAnimateFinish() {
    }

    public void onScreenShotFinished(int engineId, Bitmap bitmap) {
    }

    public void onScreenShotFinished(int engineId, long result) {
    }

    public void onScreenShotFinished(int engineId, String path) {
    }

    public void onSelectSubWayActive(byte[] data) {
    }
}
