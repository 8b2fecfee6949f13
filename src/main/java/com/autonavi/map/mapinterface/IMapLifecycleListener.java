package com.autonavi.map.mapinterface;

/**
 * Hears the map's surface and rendering.
 */
public interface IMapLifecycleListener {
    void onMapSurfaceCreated();

    void onMapSurfaceChanged(int width, int height);

    void onMapSurfaceSyncChanged(int left, int top, int width, int height);

    void onMapSurfaceDestroy();

    void onMapRenderCompleted();

    void onEngineVisible(int engineId, boolean visible);
}
