/*
 * Declares the map event hub contract. It extends MapListener, MapOverlayListener and
 * MapGestureListener, so an implementation can itself receive engine, overlay and gesture
 * callbacks, and it adds methods for other components to register their own listeners. It is also
 * a singleton bundle service. Its lifecycle methods are initMapEventService, which takes a context
 * and an engine id, and release.
 */
package com.autonavi.bundle.mapevent;

import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.ae.gmap.listener.MapGestureListener;
import com.autonavi.ae.gmap.listener.MapListener;
import com.autonavi.ae.gmap.listener.MapOverlayListener;
import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.autonavi.common.ISingletonService;
import com.autonavi.map.mapinterface.IAllMapEventListener;
import com.autonavi.map.mapinterface.IMapEventListener;
import com.autonavi.map.mapinterface.IMapEventReceiver;
import com.autonavi.wing.IBundleService;

public interface IMapEventService extends MapListener, MapOverlayListener, MapGestureListener, IBundleService, ISingletonService {
    @Deprecated
    void addAllMapEventListener(IAllMapEventListener iAllMapEventListener);

    void addMainMapEventListener(MainMapEventListener mainMapEventListener);

    /**
     * Overload with an explicit priority; the other overload takes none, so the ordering it gets
     * is left to the implementation.
     */
    void addMainMapEventListener(int priority, MainMapEventListener mainMapEventListener);

    /**
     * Gesture listeners are attached per AMapSurface, and removal also takes the surface, so pass
     * the same surface used when adding.
     */
    void addMapGestureListener(MapGestureListener mapGestureListener, AMapSurface aMapSurface);

    void initMapEventService(Context context, int engineId);

    void onGpsBtnClick();

    @Deprecated
    void popMapEventListener(IMapEventReceiver iMapEventReceiver);

    @Deprecated
    void pushMapEventListener(IMapEventReceiver iMapEventReceiver);

    void release();

    @Deprecated
    void removeAllMapEventListener(IAllMapEventListener iAllMapEventListener);

    void removeMainMapEventListener(MainMapEventListener mainMapEventListener);

    void removeMapGestureListener(MapGestureListener mapGestureListener, AMapSurface aMapSurface);

    void setEyrieMapGestureListener(MapGestureListener mapGestureListener, AMapSurface aMapSurface);

    /**
     * Unlike the other listener methods, this one ties the listener to a specific engine id.
     */
    void setMapEventListener(int engineId, IMapEventListener iMapEventListener);

    /**
     * Takes a raw MotionEvent, separate from the gesture callbacks inherited from
     * MapGestureListener.
     */
    void setTouchEvent(MotionEvent motionEvent);
}
