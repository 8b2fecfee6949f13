package com.amap.location.support.bean;

/**
 * A scene the device itself recognised (e.g. in a car park), added to a location's semantics.
 */
public class LocalSemantic {
    /** Who recognised it; 0 is the server. */
    public int source;
    public int scene;
    public long time;
}
