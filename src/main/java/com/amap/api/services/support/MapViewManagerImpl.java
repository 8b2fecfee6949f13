/*
 * Creates map views bound to one controller and engine id, and registers each in a map keyed by
 * the view's own engine id. The view made by createMainMapView becomes the main view, and views
 * from createMapView link to it through mainView. Lookups by id and for the main view read the
 * same map.
 */
package com.amap.api.services.support;

import android.graphics.Rect;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.jni.ae.gmap.glinterface.MapEngineInitParam;
import com.autonavi.map.core.IMapViewManager;
import com.autonavi.map.mapinterface.IMapView;

import java.util.HashMap;

/**
 * Default {@link IMapViewManager} implementation.
 * Keeps the created {@link IMapView} instances indexed by engine id.
 */
public final class MapViewManagerImpl implements IMapViewManager {

    public final int engineId;
    public final AMapController controller;
    /**
     * Raw map from engine id to view. Int keys autobox to Integer on put, get and remove, so
     * lookups match.
     */
    public final HashMap mapViews = new HashMap();
    public AMapSurface mainSurface;
    public int mainEngineId;

    public MapViewManagerImpl(AMapController controller, int engineId, int embedded) {
        this.controller = controller;
        this.engineId = engineId;
    }

    @Override
    public IMapView createMainMapView(AMapSurface surface,
                                      MapEngineInitParam initParam,
                                      Rect viewport,
                                      int width, int height) {
        BundleGroup model = new BundleGroup(controller, surface, engineId, initParam, viewport, width, height);
        mapViews.put(model.engineId, model);
        mainEngineId = model.engineId;
        model.mainView = model;
        // The shared registry becomes the controller's tag whenever the model exposes a
        // controller.
        if (model.mapController != null) {
            model.mapController.setTag(mapViews);
        }
        return model;
    }

    @Override
    public IMapView createMapView(AMapSurface surface, Rect viewport, int embedded, int width,
                                  MapEngineInitParam initParam) {
        // A null surface creates and registers nothing.
        if (surface == null) {
            return null;
        }
        BundleGroup model = new BundleGroup(controller, surface, engineId, initParam, viewport, embedded, width);
        mapViews.put(model.engineId, model);
        // This is null if no view is registered under mainEngineId yet, or if it was removed.
        model.mainView = (IMapView) mapViews.get(mainEngineId);
        if (model.mapController != null) {
            model.mapController.setTag(mapViews);
        }
        return model;
    }

    @Override
    public int getMainEngineID() {
        return mainEngineId;
    }

    @Override
    public AMapSurface getMainMapAMapSurface() {
        // Only setMainMapAMapSurface assigns this field; creating the main view does not.
        return mainSurface;
    }

    @Override
    public IMapView getMapView() {
        return (IMapView) mapViews.get(mainEngineId);
    }

    @Override
    public IMapView getMapView(int engineId) {
        return (IMapView) mapViews.get(engineId);
    }

    @Override
    public void removeMapViewWithoutDestroyMapEngine(int engineId) {
        // Only drops the registry entry; nothing else is released here.
        mapViews.remove(Integer.valueOf(engineId));
    }

    @Override
    public void setMainMapAMapSurface(AMapSurface surface) {
        mainSurface = surface;
    }
}
