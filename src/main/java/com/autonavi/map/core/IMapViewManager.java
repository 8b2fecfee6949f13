package com.autonavi.map.core;

import android.graphics.Rect;

import com.autonavi.ae.gmap.AMapSurface;
import com.autonavi.jni.ae.gmap.glinterface.MapEngineInitParam;
import com.autonavi.map.mapinterface.IMapView;

/**
 * The map views of the app, one per map engine: the main one and the views embedded in it.
 */
public interface IMapViewManager {
    IMapView createMainMapView(AMapSurface surface, MapEngineInitParam initParam, Rect viewport, int width, int height);

    IMapView createMapView(AMapSurface surface, Rect viewport, int embedded, int width, MapEngineInitParam initParam);

    int getMainEngineID();

    AMapSurface getMainMapAMapSurface();

    void setMainMapAMapSurface(AMapSurface surface);

    IMapView getMapView();

    IMapView getMapView(int engineId);

    void removeMapViewWithoutDestroyMapEngine(int engineId);
}
