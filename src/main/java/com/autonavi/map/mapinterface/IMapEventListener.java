package com.autonavi.map.mapinterface;

import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.glinterface.MapLabelItem;
import com.autonavi.common.model.GeoPoint;

import java.util.List;

/**
 * Hears the user's gestures on the map and the map's moves. The boolean methods return true if
 * they handled the event, so it goes no further.
 */
public interface IMapEventListener {
    boolean onMapSingleClick(MotionEvent event, GeoPoint point);

    boolean onMapLongPress(MotionEvent event, GeoPoint point);

    boolean onMapTouchEvent(MotionEvent event);

    boolean onMapMotionStop();

    boolean onMapLevelChange(boolean zoomIn);

    void onMoveBegin();

    void onHoveBegin();

    void onScaleRotateBegin();

    void onZoomOutTap();

    void onDoubleTap();

    void onMapAnimationFinished(int animationId);

    void onMapAnimationFinished(GLAnimationCallbackParam param);

    boolean onEngineActionGesture(GLGestureCallbackParam param);

    boolean onBlankClick();

    boolean onNoBlankClick();

    boolean onFocusClear();

    boolean onLabelClick(List<MapLabelItem> items);

    void onSelectSubWayActive(List<Long> ids);
}
