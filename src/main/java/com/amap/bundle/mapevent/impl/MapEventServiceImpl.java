package com.amap.bundle.mapevent.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.listener.MapGestureListener;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.jni.ae.gmap.GLMapState;
import com.autonavi.jni.ae.gmap.gloverlay.GLOverlayBundle;
import com.autonavi.map.mapinterface.IAllMapEventListener;
import com.autonavi.map.mapinterface.IMapEventListener;
import com.autonavi.map.mapinterface.IMapEventReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map event service: it takes the engine's map, overlay and gesture callbacks and hands each
 * on to the main map listeners (highest priority first), to the map event listener of the engine,
 * and to the receiver last pushed; gesture callbacks go to the listeners of the surface they came
 * from, an eyrie listener of that surface being asked first.
 */
@BundleInterface(IMapEventService.class)
public class MapEventServiceImpl implements IMapEventService {
    /** A main listener with the priority it was added with. */
    private static final class Entry {
        final int priority;
        final MainMapEventListener listener;

        Entry(int priority, MainMapEventListener listener) {
            this.priority = priority;
            this.listener = listener;
        }
    }

    private int engineId;
    private final CopyOnWriteArrayList<Entry> mainListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IAllMapEventListener> allListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<IMapEventReceiver> receivers = new CopyOnWriteArrayList<>();
    private final HashMap<Integer, IMapEventListener> eventListeners = new HashMap<>();
    private final Map<AMapSurface, List<MapGestureListener>> gestureListeners = new LinkedHashMap<>();
    private final Map<AMapSurface, MapGestureListener> eyrieListeners = new HashMap<>();

    @Override
    public void initMapEventService(Context context, int engineId) {
        this.engineId = engineId;
        AMapController.getInstance().addMapListener(this);
    }

    @Override
    public void release() {
        AMapController.getInstance().removeMapListener(this);
        mainListeners.clear();
        allListeners.clear();
        receivers.clear();
        synchronized (this) {
            eventListeners.clear();
            gestureListeners.clear();
            eyrieListeners.clear();
        }
    }

    @Override
    public void addMainMapEventListener(MainMapEventListener listener) {
        addMainMapEventListener(0, listener);
    }

    @Override
    public synchronized void addMainMapEventListener(int priority, MainMapEventListener listener) {
        if (listener == null) {
            return;
        }
        removeMainMapEventListener(listener);
        int index = 0;
        // after the listeners of the same or a higher priority
        while (index < mainListeners.size() && mainListeners.get(index).priority >= priority) {
            index++;
        }
        mainListeners.add(index, new Entry(priority, listener));
    }

    @Override
    public synchronized void removeMainMapEventListener(MainMapEventListener listener) {
        for (Entry entry : mainListeners) {
            if (entry.listener == listener) {
                mainListeners.remove(entry);
            }
        }
    }

    @Override
    @Deprecated
    public void addAllMapEventListener(IAllMapEventListener listener) {
        if (listener != null && !allListeners.contains(listener)) {
            allListeners.add(listener);
        }
    }

    @Override
    @Deprecated
    public void removeAllMapEventListener(IAllMapEventListener listener) {
        allListeners.remove(listener);
    }

    @Override
    @Deprecated
    public void pushMapEventListener(IMapEventReceiver receiver) {
        if (receiver != null) {
            receivers.remove(receiver);
            receivers.add(receiver);
        }
    }

    @Override
    @Deprecated
    public void popMapEventListener(IMapEventReceiver receiver) {
        receivers.remove(receiver);
    }

    @Override
    public synchronized void setMapEventListener(int engineId, IMapEventListener listener) {
        if (listener == null) {
            eventListeners.remove(engineId);
        } else {
            eventListeners.put(engineId, listener);
        }
    }

    @Override
    public synchronized void addMapGestureListener(MapGestureListener listener, AMapSurface surface) {
        if (listener == null || surface == null) {
            return;
        }
        List<MapGestureListener> list = gestureListeners.get(surface);
        if (list == null) {
            list = new ArrayList<>();
            gestureListeners.put(surface, list);
            surface.setMapGestureListener(this);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    @Override
    public synchronized void removeMapGestureListener(MapGestureListener listener, AMapSurface surface) {
        List<MapGestureListener> list = gestureListeners.get(surface);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public synchronized void setEyrieMapGestureListener(MapGestureListener listener, AMapSurface surface) {
        if (surface == null) {
            return;
        }
        if (listener == null) {
            eyrieListeners.remove(surface);
        } else {
            eyrieListeners.put(surface, listener);
            surface.setMapGestureListener(this);
        }
    }

    /** A touch that another view hands to the map counts as the user's touch of the map. */
    @Override
    public void setTouchEvent(MotionEvent event) {
        if (event != null) {
            onUserMapTouchEvent(engineId, event);
        }
    }

    /** No listener of this service takes the GPS button; the button works the map itself. */
    @Override
    public void onGpsBtnClick() {
    }

    // ---- whom an event goes to ----

    /** The engine's own listener, else the receiver pushed last. */
    private IMapEventListener listenerOf(int eId) {
        IMapEventListener listener;
        synchronized (this) {
            listener = eventListeners.get(eId);
        }
        if (listener == null && !receivers.isEmpty()) {
            listener = receivers.get(receivers.size() - 1);
        }
        return listener;
    }

    private GeoPoint geoPointOf(int eId, MotionEvent event) {
        Point p = AMapController.getInstance().screenToLonLat(eId, (int) event.getX(), (int) event.getY());
        return new GeoPoint(p.x, p.y);
    }

    /** The gesture listeners of the surfaces of the engine, eyrie listeners first. */
    private synchronized List<MapGestureListener> gestureListenersOf(int eId) {
        List<MapGestureListener> result = new ArrayList<>();
        for (Map.Entry<AMapSurface, MapGestureListener> e : eyrieListeners.entrySet()) {
            if (e.getKey().getEngineID() == eId) {
                result.add(e.getValue());
            }
        }
        for (Map.Entry<AMapSurface, List<MapGestureListener>> e : gestureListeners.entrySet()) {
            if (e.getKey().getEngineID() == eId) {
                result.addAll(e.getValue());
            }
        }
        return result;
    }

    // ---- MapListener ----

    @Override
    public void onEngineActionGesture(int eId, GLGestureCallbackParam param) {
        for (Entry e : mainListeners) {
            e.listener.onEngineActionGesture(param);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onEngineActionGesture(param);
        }
    }

    @Override
    public void OnRenderStatisticsInfo(String info) {
    }

    @Override
    public void beforeDrawFrame(int eId, GLMapState state) {
        for (Entry e : mainListeners) {
            e.listener.beforeDrawFrame(state);
        }
    }

    @Override
    public void afterDrawFrame(int eId, GLMapState state) {
        for (Entry e : mainListeners) {
            e.listener.afterDrawFrame(state);
        }
    }

    @Override
    public void onDoubleTap(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onDoubleTap(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onDoubleTap();
        }
    }

    @Override
    public void onEngineVisible(int eId, boolean visible) {
        for (Entry e : mainListeners) {
            e.listener.onEngineVisible(eId, visible);
        }
    }

    /** A listener that takes the fling ends it for those after it. */
    @Override
    public boolean onFling(int eId, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        for (Entry e : mainListeners) {
            if (e.listener.onFling(e1, e2, velocityX, velocityY)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onHorizontalMove(int eId, float dx) {
        for (Entry e : mainListeners) {
            e.listener.onHorizontalMove(dx);
        }
    }

    @Override
    public void onHorizontalMoveEnd(int eId) {
        for (Entry e : mainListeners) {
            e.listener.onHorizontalMoveEnd();
        }
    }

    @Override
    public void onHoveBegin(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onHoveBegin(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onHoveBegin();
        }
    }

    @Override
    public void onLongPress(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onLongPress(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMapLongPress(event, geoPointOf(eId, event));
        }
    }

    @Override
    public void onMapAnimationFinished(int eId, int animationId) {
        for (Entry e : mainListeners) {
            e.listener.onMapAnimationFinished(animationId);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMapAnimationFinished(animationId);
        }
    }

    @Override
    public void onMapAnimationFinished(int eId, GLAnimationCallbackParam param) {
        for (Entry e : mainListeners) {
            e.listener.onMapAnimationFinished(param);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMapAnimationFinished(param);
        }
    }

    @Override
    public void onMapLevelChange(int eId, boolean zoomIn) {
        for (Entry e : mainListeners) {
            e.listener.onMapLevelChange(zoomIn);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMapLevelChange(zoomIn);
        }
    }

    @Override
    public void onMotionFinished(int eId, int event) {
        for (Entry e : mainListeners) {
            e.listener.onMotionFinished(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMapMotionStop();
        }
    }

    @Override
    public void onMapRenderCompleted(int eId) {
        for (Entry e : mainListeners) {
            e.listener.onMapRenderCompleted();
        }
    }

    @Override
    public void onMapSizeChange(int eId) {
        for (Entry e : mainListeners) {
            e.listener.onMapSizeChange();
        }
    }

    @Override
    public void onMapTipClear(int eId) {
        for (Entry e : mainListeners) {
            e.listener.onMapTipClear();
        }
    }

    @Override
    public void onMapTipInfo(int eId, String tip) {
        for (Entry e : mainListeners) {
            e.listener.onMapTipInfo(tip);
        }
    }

    @Override
    public void onMoveBegin(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onMoveBegin(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMoveBegin();
        }
    }

    @Override
    public void onOfflineMap(int eId, String name, int state) {
        for (Entry e : mainListeners) {
            e.listener.onOfflineMap(name, state);
        }
    }

    @Override
    public void onRealCityAnimateFinish(int eId) {
        for (Entry e : mainListeners) {
            e.listener.onRealCityAnimateFinish();
        }
    }

    @Override
    public void onScaleRotateBegin(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onScaleRotateBegin(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onScaleRotateBegin();
        }
    }

    @Override
    public void onScreenShotFinished(int eId, long result) {
        for (Entry e : mainListeners) {
            e.listener.onScreenShotFinished(eId, result);
        }
    }

    @Override
    public void onScreenShotFinished(int eId, Bitmap bitmap) {
        for (Entry e : mainListeners) {
            e.listener.onScreenShotFinished(eId, bitmap);
        }
    }

    @Override
    public void onScreenShotFinished(int eId, String path) {
        for (Entry e : mainListeners) {
            e.listener.onScreenShotFinished(eId, path);
        }
    }

    @Override
    public void onSelectSubWayActive(int eId, byte[] data) {
        for (Entry e : mainListeners) {
            e.listener.onSelectSubWayActive(data);
        }
    }

    @Override
    public void onShowPress(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onShowPress(event);
        }
    }

    /** A main listener that takes the tap ends it; else the page's listener gets the click. */
    @Override
    public boolean onSingleTapUp(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            if (e.listener.onSingleTapUp(event)) {
                return true;
            }
        }
        IMapEventListener listener = listenerOf(eId);
        return listener != null && listener.onMapSingleClick(event, geoPointOf(eId, event));
    }

    @Override
    public void onUserMapTouchEvent(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onUserMapTouchEvent(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onMapTouchEvent(event);
        }
    }

    @Override
    public void onZoomOutTap(int eId, MotionEvent event) {
        for (Entry e : mainListeners) {
            e.listener.onZoomOutTap(event);
        }
        IMapEventListener listener = listenerOf(eId);
        if (listener != null) {
            listener.onZoomOutTap();
        }
    }

    // ---- MapOverlayListener ----

    @Override
    public boolean onBlankClick(int eId) {
        boolean handled = false;
        for (Entry e : mainListeners) {
            handled |= e.listener.onBlankClick();
        }
        IMapEventListener listener = listenerOf(eId);
        return (listener != null && listener.onBlankClick()) || handled;
    }

    @Override
    public boolean onNoBlankClick(int eId) {
        boolean handled = false;
        for (Entry e : mainListeners) {
            handled |= e.listener.onNoBlankClick();
        }
        IMapEventListener listener = listenerOf(eId);
        return (listener != null && listener.onNoBlankClick()) || handled;
    }

    @Override
    public void onNoFeatureClick(int eId) {
        for (Entry e : mainListeners) {
            e.listener.onNoFeatureClick();
        }
    }

    @Override
    public void onLineOverlayClick(int eId, GLOverlayBundle.GLAmapFocusHits hits) {
    }

    @Override
    public void onPointOverlayClick(int eId, GLOverlayBundle.GLAmapFocusHits hits) {
    }

    // ---- MapGestureListener: the first listener that takes a gesture ends it ----

    @Override
    public boolean onEngineActionGesture(int eId, int gestureType, int gestureState, boolean hasInertia) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onEngineActionGesture(eId, gestureType, gestureState, hasInertia)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMontionStart(int eId, float x, float y) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onMontionStart(eId, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onMontionFinish(int eId) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onMontionFinish(eId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(int eId, MotionEvent event) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onTouchEvent(eId, event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onDoubleClick(int eId, float x, float y) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onDoubleClick(eId, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onLongPress(int eId, float x, float y) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onLongPress(eId, x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onClick(int eId, float x, float y) {
        for (MapGestureListener l : gestureListenersOf(eId)) {
            if (l.onClick(eId, x, y)) {
                return true;
            }
        }
        return false;
    }
}
