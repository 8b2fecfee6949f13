package com.autonavi.jni.vmap.dsl.listener;

/**
 * Told when a POI on the map is clicked.
 */
public interface IVMapPoiClickListener extends IVMapEventListener {
    void onVMapPoiClick(String poiInfo);
}
