package com.amap.api.service;

/**
 * Set once the host's AMapServiceHelper has been created, so a location plug-in is not loaded
 * beside it.
 */
public class AmapServiceHelperLoadedFlag {
    public static volatile boolean sLoaded;
}
