package com.autonavi.jni.ae.gmap.glinterface;

/**
 * What a new map view is created with in the engine.
 */
public class MapEngineInitParam {
    public int engineId;
    public int width;
    public int height;
    public float screenScale = 1.0f;
    public String rootPath;
}
