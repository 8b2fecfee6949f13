package com.cynetia.solution.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps every live CynetiaMapView by its engine id, and which engine is the main map.
 */
public class CynetiaMapManager {

    private static final CynetiaMapManager sInstance = new CynetiaMapManager();

    private final Map<Integer, CynetiaMapView> mMapViews = new ConcurrentHashMap<>();
    private volatile int mMainMapEngineId = -1;

    public static CynetiaMapManager getInstance() {
        return sInstance;
    }

    /**
     * A main map also becomes the main engine.
     */
    public void addMapView(int engineId, CynetiaMapView mapView, boolean isMainMap) {
        if (mapView == null) {
            return;
        }
        mMapViews.put(engineId, mapView);
        if (isMainMap) {
            mMainMapEngineId = engineId;
        }
    }

    public void removeMapView(int engineId) {
        mMapViews.remove(engineId);
        if (engineId == mMainMapEngineId) {
            mMainMapEngineId = -1;
        }
    }

    public CynetiaMapView getMapView(int engineId) {
        return mMapViews.get(engineId);
    }

    public CynetiaMapView getMainMapView() {
        return mMapViews.get(mMainMapEngineId);
    }

    public int getMainMapEngineId() {
        return mMainMapEngineId;
    }

    public void setMainMapEngineId(int engineId) {
        mMainMapEngineId = engineId;
    }

    /**
     * Releases every map still registered; each removes itself while releasing.
     */
    public void releaseAllMapView() {
        List<CynetiaMapView> views = new ArrayList<>(mMapViews.values());
        for (CynetiaMapView view : views) {
            view.releaseMap();
        }
        mMapViews.clear();
        mMainMapEngineId = -1;
    }
}
