/*
 * Declares lookups that return CityInfo for a given map view's center or for the current location,
 * plus two location strings.
 */
package com.autonavi.minimap.controller;

import com.amap.api.services.support.CityInfo;
import com.autonavi.map.mapinterface.IMapView;

public interface IAppManagerDelegate {
    CityInfo getMapCenterCityInfo(IMapView iMapView);

    CityInfo getMyLocationCityInfo();

    CityInfo getMyLocationOrMapCenterCityInfo(IMapView iMapView);

    String getLastUserLocInfo();

    String getUserLocInfo();
}
