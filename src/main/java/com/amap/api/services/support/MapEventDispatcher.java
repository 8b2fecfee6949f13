/*
 * Fans out callbacks from the native map engine to MainMapEventListener objects grouped into three
 * priority layers. Listeners join through addMainMapEventListener, which creates each layer's set
 * the first time that layer is used. Most callbacks first drop events whose map id differs from
 * mapId or that arrive when there is no registry. They then walk layers 2, 1 and 0 and call the
 * matching listener method on a copy of each layer's set, leaving the map id out of the arguments.
 * Callbacks that return a boolean stop calling further listeners once one returns true, and report
 * whether any did.
 */
package com.amap.api.services.support;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.GLGestureCallbackParam;
import com.autonavi.ae.gmap.glanimation.GLAnimationCallbackParam;
import com.autonavi.ae.gmap.listener.MapListener;
import com.autonavi.ae.gmap.listener.MapOverlayListener;
import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.autonavi.jni.ae.gmap.GLMapState;
import com.autonavi.jni.ae.gmap.gloverlay.GLOverlayBundle;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Forwards map engine events to listeners registered in layers 0..2;
 * events are dispatched from layer 2 down to layer 0.
 */
public final class MapEventDispatcher implements MapListener, MapOverlayListener {
    /**
     * Engine map id this dispatcher serves; callbacks carrying another id are dropped, except the
     * screenshot and engine-visibility callbacks, which forward for any id.
     */
    public final int mapId;
    /**
     * Keyed by layer 0, 1 or 2. It is public and non-final, so it can be replaced or set to null;
     * add recreates it when null, and most callbacks return early on null.
     */
    public SparseArray<Set<MainMapEventListener>> listenersByLayer = new SparseArray<>();
    /**
     * Guards only the creation of a layer's set; adding to a set relies on the set's own
     * synchronization, and reads of listenersByLayer happen outside this lock.
     */
    public final Object lock = new Object();

    /**
     * Listeners receive events only for the map id given here; for example, a dispatcher built
     * with 1 ignores beforeDrawFrame(2, state).
     */
    public MapEventDispatcher(int i) {
        this.mapId = i;
    }

    /**
     * Registers a listener in layer i and creates that layer's set on first use. Sets keep
     * insertion order and reject duplicates, so adding the same listener twice to one layer still
     * calls it once per event, while adding it to two layers calls it twice. Example: i = 7 and i
     * = -3 both land in layer 1, which is dispatched after layer 2 and before layer 0.
     */
    public final void addMainMapEventListener(int i, MainMapEventListener mainMapEventListener) {
        if (this.listenersByLayer == null) {
            this.listenersByLayer = new SparseArray<>();
        }
        // layers outside 0..2 fall back to layer 1
        if (i > 2 || i < 0) {
            i = 1;
        }
        // The first read is unlocked; only when the layer is missing does the code take the lock
        // and read again, so two threads adding to a new layer share one set instead of one
        // overwriting the other's.
        Set<MainMapEventListener> set = this.listenersByLayer.get(i);
        if (set == null) {
            synchronized (this.lock) {
                Set<MainMapEventListener> set2 = this.listenersByLayer.get(i);
                if (set2 == null) {
                    // The synchronized wrapper lets concurrent add and toArray calls on one set
                    // proceed without outside locking, and LinkedHashSet keeps registration order
                    // within a layer.
                    set2 = Collections.synchronizedSet(new LinkedHashSet());
                    this.listenersByLayer.put(i, set2);
                }
                set = set2;
            }
        }
        // Runs outside the lock; the set's own synchronization covers this add.
        set.add(mainMapEventListener);
    }

    @Override
    public final void beforeDrawFrame(int i, GLMapState gLMapState) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        // The descending loop gives layer 2 the first turn; a layer never registered yields null
        // from SparseArray.get and is skipped.
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                // toArray on the synchronized set copies it under the set's lock, then the
                // listeners run on the copy without holding that lock. A listener may therefore
                // add to the same set during the call without disturbing this loop.
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.beforeDrawFrame(gLMapState);
                }
            }
        }
    }

    @Override
    public final void afterDrawFrame(int i, GLMapState gLMapState) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.afterDrawFrame(gLMapState);
                }
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(int i, MotionEvent motionEvent) {
        boolean z = false;
        if (i != this.mapId || this.listenersByLayer == null) {
            // A foreign map id or a null registry reports the tap as not consumed.
            return false;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    if (z || mainMapEventListener.onSingleTapUp(motionEvent)) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final boolean onNoBlankClick(int i) {
        boolean z = false;
        if (i != this.mapId || this.listenersByLayer == null) {
            return false;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    if (z || mainMapEventListener.onNoBlankClick()) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final boolean onBlankClick(int i) {
        boolean z = false;
        if (i != this.mapId || this.listenersByLayer == null) {
            return false;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    if (z || mainMapEventListener.onBlankClick()) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final boolean onFling(int i, MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        boolean z = false;
        if (i != this.mapId || this.listenersByLayer == null) {
            return false;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    if (z || mainMapEventListener.onFling(motionEvent, motionEvent2, f, f2)) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final void onLongPress(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onLongPress(motionEvent);
                }
            }
        }
    }

    @Override
    public final void onDoubleTap(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onDoubleTap(motionEvent);
                }
            }
        }
    }

    @Override
    public final void onMapAnimationFinished(int i, int i2) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapAnimationFinished(i2);
                }
            }
        }
    }

    @Override
    public final void onEngineVisible(int i, boolean z) {
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onEngineVisible(i, z);
                }
            }
        }
    }

    @Override
    public final void onScaleRotateBegin(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onScaleRotateBegin(motionEvent);
                }
            }
        }
    }

    @Override
    public final void onMoveBegin(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMoveBegin(motionEvent);
                }
            }
        }
    }

    @Override
    public final void onShowPress(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onShowPress(motionEvent);
                }
            }
        }
    }

    @Override
    public final void onZoomOutTap(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onZoomOutTap(motionEvent);
                }
            }
        }
    }

    @Override
    public final void onEngineActionGesture(int i, GLGestureCallbackParam gLGestureCallbackParam) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onEngineActionGesture(gLGestureCallbackParam);
                }
            }
        }
    }

    /**
     * Line overlay clicks are ignored; no listener is told of them.
     */
    @Override
    public final void onLineOverlayClick(int i, GLOverlayBundle.GLAmapFocusHits gLAmapFocusHits) {
    }

    /**
     * Point overlay clicks are ignored too.
     */
    @Override
    public final void onPointOverlayClick(int i, GLOverlayBundle.GLAmapFocusHits gLAmapFocusHits) {
    }

    @Override
    public final void onHoveBegin(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onHoveBegin(motionEvent);
                }
            }
        }
    }

    @Override
    public final void OnRenderStatisticsInfo(String str) {
    }

    @Override
    public final void onHorizontalMoveEnd(int i) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onHorizontalMoveEnd();
                }
            }
        }
    }

    @Override
    public final void onHorizontalMove(int i, float f) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onHorizontalMove(f);
                }
            }
        }
    }

    @Override
    public final void onScreenShotFinished(int i, Bitmap bitmap) {
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onScreenShotFinished(i, bitmap);
                }
            }
        }
    }

    @Override
    public final void onScreenShotFinished(int i, String str) {
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onScreenShotFinished(i, str);
                }
            }
        }
    }

    @Override
    public final void onRealCityAnimateFinish(int i) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onRealCityAnimateFinish();
                }
            }
        }
    }

    @Override
    public final void onMapAnimationFinished(int i, GLAnimationCallbackParam gLAnimationCallbackParam) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapAnimationFinished(gLAnimationCallbackParam);
                }
            }
        }
    }

    @Override
    public final void onScreenShotFinished(int i, long j) {
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onScreenShotFinished(i, j);
                }
            }
        }
    }

    @Override
    public final void onMotionFinished(int i, int i2) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMotionFinished(i2);
                }
            }
        }
    }

    @Override
    public final void onMapLevelChange(int i, boolean z) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapLevelChange(z);
                }
            }
        }
    }

    @Override
    public final void onSelectSubWayActive(int i, byte[] bArr) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onSelectSubWayActive(bArr);
                }
            }
        }
    }

    @Override
    public final void onMapTipInfo(int i, String str) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                // Iterates a snapshot, so listeners registered in this layer during the call are
                // not called for this event.
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapTipInfo(str);
                }
            }
        }
    }

    @Override
    public final void onUserMapTouchEvent(int i, MotionEvent motionEvent) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                // Iterates a snapshot; null entries are skipped here, unlike in the other
                // callbacks.
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    if (mainMapEventListener != null) {
                        mainMapEventListener.onUserMapTouchEvent(motionEvent);
                    }
                }
            }
        }
    }

    @Override
    public final void onOfflineMap(int i, String str, int i2) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onOfflineMap(str, i2);
                }
            }
        }
    }

    @Override
    public final void onMapSizeChange(int i) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapSizeChange();
                }
            }
        }
    }

    @Override
    public final void onMapRenderCompleted(int i) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapRenderCompleted();
                }
            }
        }
    }

    @Override
    public final void onNoFeatureClick(int i) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onNoFeatureClick();
                }
            }
        }
    }

    @Override
    public final void onMapTipClear(int i) {
        if (i != this.mapId || this.listenersByLayer == null) {
            return;
        }
        for (int layer = 2; layer >= 0; layer--) {
            Set<MainMapEventListener> set = this.listenersByLayer.get(layer);
            if (set != null) {
                for (MainMapEventListener mainMapEventListener : (MainMapEventListener[]) set.toArray(new MainMapEventListener[0])) {
                    mainMapEventListener.onMapTipClear();
                }
            }
        }
    }
}
