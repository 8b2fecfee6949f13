package com.autonavi.jni.eyrie.amap.maps;

/**
 * Java peer of the navigation engine's map view manager.
 */
public class MapViewManager {

    private static final MapViewManager INSTANCE = new MapViewManager();

    private MapViewManager() {
    }

    public static MapViewManager getInstance() {
        return INSTANCE;
    }

    public native void setGlyphLoaderFactory(IGlyphLoaderFactory factory);

    public native void setBackground(int engineId);

    public native void setForeground(int engineId);
}
