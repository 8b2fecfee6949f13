package com.autonavi.ae.gmap.listener;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.jni.ae.gmap.GLMapState;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one map controller as the one listener the engine calls: each event goes to
 * every listener in the order they were added; a fling or a tap that one of them takes ends it.
 */
public final class MapListeners implements MapListener {
    private final CopyOnWriteArrayList<MapListener> mListeners = new CopyOnWriteArrayList<>();

    public void add(MapListener listener) {
        mListeners.addIfAbsent(listener);
    }

    public void remove(MapListener listener) {
        mListeners.remove(listener);
    }

    public boolean isEmpty() {
        return mListeners.isEmpty();
    }

    @Override
    public void onEngineActionGesture(int engineId, GLGestureCallbackParam param) {
        for (MapListener l : mListeners) {
            l.onEngineActionGesture(engineId, param);
        }
    }

    @Override
    public void OnRenderStatisticsInfo(String info) {
        for (MapListener l : mListeners) {
            l.OnRenderStatisticsInfo(info);
        }
    }

    @Override
    public void beforeDrawFrame(int eId, GLMapState state) {
        for (MapListener l : mListeners) {
            l.beforeDrawFrame(eId, state);
        }
    }

    @Override
    public void afterDrawFrame(int eId, GLMapState state) {
        for (MapListener l : mListeners) {
            l.afterDrawFrame(eId, state);
        }
    }

    @Override
    public void onDoubleTap(int eId, MotionEvent e) {
        for (MapListener l : mListeners) {
            l.onDoubleTap(eId, e);
        }
    }

    @Override
    public void onEngineVisible(int eId, boolean visible) {
        for (MapListener l : mListeners) {
            l.onEngineVisible(eId, visible);
        }
    }

    @Override
    public boolean onFling(int eId, MotionEvent e, MotionEvent e2, float velocityX, float velocityY) {
        for (MapListener l : mListeners) {
            if (l.onFling(eId, e, e2, velocityX, velocityY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onHorizontalMove(int eId, float dx) {
        for (MapListener l : mListeners) {
            l.onHorizontalMove(eId, dx);
        }
    }

    @Override
    public void onHorizontalMoveEnd(int eId) {
        for (MapListener l : mListeners) {
            l.onHorizontalMoveEnd(eId);
        }
    }

    @Override
    public void onHoveBegin(int eId, MotionEvent event) {
        for (MapListener l : mListeners) {
            l.onHoveBegin(eId, event);
        }
    }

    @Override
    public void onLongPress(int eId, MotionEvent e) {
        for (MapListener l : mListeners) {
            l.onLongPress(eId, e);
        }
    }

    @Override
    public void onMapAnimationFinished(int eId, int animationId) {
        for (MapListener l : mListeners) {
            l.onMapAnimationFinished(eId, animationId);
        }
    }

    @Override
    public void onMapAnimationFinished(int eId, GLAnimationCallbackParam param) {
        for (MapListener l : mListeners) {
            l.onMapAnimationFinished(eId, param);
        }
    }

    @Override
    public void onMapLevelChange(int eId, boolean zoom) {
        for (MapListener l : mListeners) {
            l.onMapLevelChange(eId, zoom);
        }
    }

    @Override
    public void onMotionFinished(int eId, int event) {
        for (MapListener l : mListeners) {
            l.onMotionFinished(eId, event);
        }
    }

    @Override
    public void onMapRenderCompleted(int eId) {
        for (MapListener l : mListeners) {
            l.onMapRenderCompleted(eId);
        }
    }

    @Override
    public void onMapSizeChange(int eId) {
        for (MapListener l : mListeners) {
            l.onMapSizeChange(eId);
        }
    }

    @Override
    public void onMapTipClear(int eId) {
        for (MapListener l : mListeners) {
            l.onMapTipClear(eId);
        }
    }

    @Override
    public void onMapTipInfo(int eId, String tip) {
        for (MapListener l : mListeners) {
            l.onMapTipInfo(eId, tip);
        }
    }

    @Override
    public void onMoveBegin(int eId, MotionEvent event) {
        for (MapListener l : mListeners) {
            l.onMoveBegin(eId, event);
        }
    }

    @Override
    public void onOfflineMap(int eId, String name, int state) {
        for (MapListener l : mListeners) {
            l.onOfflineMap(eId, name, state);
        }
    }

    @Override
    public void onRealCityAnimateFinish(int eId) {
        for (MapListener l : mListeners) {
            l.onRealCityAnimateFinish(eId);
        }
    }

    @Override
    public void onScaleRotateBegin(int eId, MotionEvent event) {
        for (MapListener l : mListeners) {
            l.onScaleRotateBegin(eId, event);
        }
    }

    @Override
    public void onScreenShotFinished(int eId, long result) {
        for (MapListener l : mListeners) {
            l.onScreenShotFinished(eId, result);
        }
    }

    @Override
    public void onScreenShotFinished(int eId, Bitmap bitmap) {
        for (MapListener l : mListeners) {
            l.onScreenShotFinished(eId, bitmap);
        }
    }

    @Override
    public void onScreenShotFinished(int eId, String path) {
        for (MapListener l : mListeners) {
            l.onScreenShotFinished(eId, path);
        }
    }

    @Override
    public void onSelectSubWayActive(int eId, byte[] data) {
        for (MapListener l : mListeners) {
            l.onSelectSubWayActive(eId, data);
        }
    }

    @Override
    public void onShowPress(int eId, MotionEvent e) {
        for (MapListener l : mListeners) {
            l.onShowPress(eId, e);
        }
    }

    @Override
    public boolean onSingleTapUp(int eId, MotionEvent event) {
        for (MapListener l : mListeners) {
            if (l.onSingleTapUp(eId, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onUserMapTouchEvent(int eId, MotionEvent event) {
        for (MapListener l : mListeners) {
            l.onUserMapTouchEvent(eId, event);
        }
    }

    @Override
    public void onZoomOutTap(int eId, MotionEvent event) {
        for (MapListener l : mListeners) {
            l.onZoomOutTap(eId, event);
        }
    }
}
