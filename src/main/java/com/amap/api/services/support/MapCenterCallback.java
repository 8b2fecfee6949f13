package com.amap.api.services.support;

import com.autonavi.common.model.GeoPoint;

/**
 * Told the map's centre once the map has stopped under a location-select page's marker.
 */
public interface MapCenterCallback {
    void updateCenter(GeoPoint center);
}
