package com.amap.bundle.maplayer;

import com.amap.api.services.support.GpsLayerController;
import com.amap.api.services.support.SavedPointEntry;
import com.autonavi.map.core.IOverlayManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.maplayer.OpenLayerInteractiveListener;
import com.autonavi.map.poi.IPoiDetailDelegate;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.minimap.base.overlay.PointOverlayItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The overlays of the main map: the user's position layer, the traffic event points, and the
 * focus (selected item) that pages save before they take over the map and restore after.
 */
public class OverlayManagerImpl implements IOverlayManager {
    private IGpsLayer gpsLayer;
    private final TrafficPointOverlay trafficPointOverlay = new TrafficPointOverlay();
    /** The focused items saved under each key of saveFocus. */
    private final Map<Integer, ArrayList<SavedPointEntry>> savedFocus = new HashMap<>();
    /** The items that have the focus now. */
    private final ArrayList<SavedPointEntry> currentFocus = new ArrayList<>();
    private int nextFocusKey = 1;
    private boolean scenicSelected;
    /** The detail delegate of the page that shows the focused point (null: no such page). */
    private IPoiDetailDelegate poiDetailDelegate;

    /** The traffic event points; taps go to the listener set by the page showing them. */
    final class TrafficPointOverlay implements ITrafficPointOverlay {
        OpenLayerInteractiveListener listener;

        @Override
        public void setOpenLayerInteractiveListener(OpenLayerInteractiveListener listener) {
            this.listener = listener;
        }

        /** Takes the focus off the traffic event points. */
        @Override
        public void clear() {
            synchronized (OverlayManagerImpl.this) {
                Iterator<SavedPointEntry> it = currentFocus.iterator();
                while (it.hasNext()) {
                    if (it.next().savedPointType == SavedPointEntry.SavedPointType.TRAFFIC) {
                        it.remove();
                    }
                }
            }
        }
    }

    @Override
    public synchronized IGpsLayer getGpsLayer() {
        if (gpsLayer == null) {
            IMapView mapView = DoNotUseTool.getMapView();
            if (mapView == null) {
                return null;
            }
            gpsLayer = new GpsLayerController(mapView.getEngineID());
        }
        return gpsLayer;
    }

    @Override
    public ITrafficPointOverlay getTrafficPointOverlay() {
        return trafficPointOverlay;
    }

    /** Sets the item that has the focus now (null: nothing), and what kind of item it is. */
    public synchronized void setFocus(PointOverlayItem item, SavedPointEntry.SavedPointType type) {
        currentFocus.clear();
        if (item != null) {
            currentFocus.add(new SavedPointEntry(type, item));
        }
        scenicSelected = item != null && type == SavedPointEntry.SavedPointType.SCENIC;
    }

    /** The page whose detail delegate shows the focused point; null when it goes. */
    public synchronized void setPoiDetailDelegate(IPoiDetailDelegate delegate) {
        poiDetailDelegate = delegate;
    }

    @Override
    public synchronized int saveFocus() {
        int key = nextFocusKey++;
        savedFocus.put(key, new ArrayList<>(currentFocus));
        return key;
    }

    @Override
    public synchronized void deleteSaveFocusKey(int key) {
        savedFocus.remove(key);
    }

    /**
     * Gives the focus back to the items saved under the key and returns them (null if nothing is
     * saved under it); clearFocus drops the saved entry, else it stays for a later restore.
     */
    public synchronized ArrayList<SavedPointEntry> restoreFocus(int key, boolean clearFocus) {
        ArrayList<SavedPointEntry> saved = clearFocus ? savedFocus.remove(key) : savedFocus.get(key);
        if (saved == null) {
            return null;
        }
        currentFocus.clear();
        currentFocus.addAll(saved);
        scenicSelected = false;
        for (SavedPointEntry entry : saved) {
            if (entry != null && entry.savedPointType == SavedPointEntry.SavedPointType.SCENIC) {
                scenicSelected = true;
            }
        }
        return new ArrayList<>(saved);
    }

    @Override
    public synchronized void clearAllFocus() {
        currentFocus.clear();
        scenicSelected = false;
    }

    @Override
    public synchronized boolean isScenicSelected() {
        return scenicSelected;
    }

    /**
     * The map goes away: its gps layer, the focus and the traffic points' listener go with it;
     * the saved focus stays for the pages that restore it on the next map.
     */
    public synchronized void removeWhenMapDestroy() {
        gpsLayer = null;
        clearAllFocus();
        trafficPointOverlay.listener = null;
    }

    /** The map was made again: its gps layer is made anew for the new map's engine. */
    @Override
    public synchronized void restoreWhenMapCreate() {
        gpsLayer = null;
    }
}
