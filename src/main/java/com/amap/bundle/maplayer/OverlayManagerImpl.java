package com.amap.bundle.maplayer;

import com.amap.api.services.support.GpsLayerController;
import com.autonavi.map.core.IOverlayManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.map.maplayer.OpenLayerInteractiveListener;
import com.autonavi.map.suspend.IGpsLayer;

import java.util.HashMap;
import java.util.Map;

/**
 * The overlays of the main map: the user's position layer, the traffic event points, and the
 * focus (selected item) that pages save before they take over the map and restore after.
 */
public class OverlayManagerImpl implements IOverlayManager {
    private IGpsLayer gpsLayer;
    private final TrafficPointOverlay trafficPointOverlay = new TrafficPointOverlay();
    private final Map<Integer, Object> savedFocus = new HashMap<>();
    private Object currentFocus;
    private int nextFocusKey = 1;
    private boolean scenicSelected;

    /** The traffic event points; taps go to the listener set by the page showing them. */
    static final class TrafficPointOverlay implements ITrafficPointOverlay {
        OpenLayerInteractiveListener listener;

        @Override
        public void setOpenLayerInteractiveListener(OpenLayerInteractiveListener listener) {
            this.listener = listener;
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

    /** Sets what has the focus now (null: nothing), and whether it is a scenic area. */
    public synchronized void setFocus(Object focus, boolean scenic) {
        currentFocus = focus;
        scenicSelected = focus != null && scenic;
    }

    @Override
    public synchronized int saveFocus() {
        int key = nextFocusKey++;
        savedFocus.put(key, currentFocus);
        return key;
    }

    @Override
    public synchronized void deleteSaveFocusKey(int key) {
        savedFocus.remove(key);
    }

    /** Restores the focus saved under the key; false if there is none. */
    public synchronized boolean restoreFocus(int key) {
        if (!savedFocus.containsKey(key)) {
            return false;
        }
        currentFocus = savedFocus.remove(key);
        return true;
    }

    @Override
    public synchronized void clearAllFocus() {
        currentFocus = null;
        scenicSelected = false;
    }

    @Override
    public synchronized boolean isScenicSelected() {
        return scenicSelected;
    }

    /** The map was made again: its gps layer is made anew for the new map's engine. */
    @Override
    public synchronized void restoreWhenMapCreate() {
        gpsLayer = null;
    }
}
