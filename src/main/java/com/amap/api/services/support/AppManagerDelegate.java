package com.amap.api.services.support;

import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.controller.IAppManagerDelegate;

import unnamed.LocationService2;

/**
 * Which city the user is in, or looking at: from the location service's adcode, or from the map
 * centre's coordinates, through the city info manager.
 */
public final class AppManagerDelegate implements IAppManagerDelegate {
    public final CityInfoManager cities = new CityInfoManager();

    @Override
    public CityInfo getMapCenterCityInfo(IMapView mapView) {
        if (mapView == null) {
            return null;
        }
        GeoPoint center = mapView.getMapCenterGeoPoint();
        return center == null ? null : cities.getCityInfo(center.getLongitude(), center.getLatitude());
    }

    @Override
    public CityInfo getMyLocationCityInfo() {
        LocationService2 location = BundleServiceManager.getInstance().getBundleService(LocationService2.class);
        if (location == null) {
            return null;
        }
        String adcode = location.getAdcode();
        if (TextUtils.isEmpty(adcode)) {
            GeoPoint point = location.getPointAt(0);
            return point == null ? null : cities.getCityInfo(point.getLongitude(), point.getLatitude());
        }
        try {
            return cities.getCityInfo(Long.parseLong(adcode));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public CityInfo getMyLocationOrMapCenterCityInfo(IMapView mapView) {
        CityInfo city = getMyLocationCityInfo();
        return city != null ? city : getMapCenterCityInfo(mapView);
    }

    /**
     * "lon,lat" of the last known position, or "" when none is known.
     */
    @Override
    public String getLastUserLocInfo() {
        LocationService2 location = BundleServiceManager.getInstance().getBundleService(LocationService2.class);
        GeoPoint point = location == null ? null : location.getPointAt(0);
        return point == null ? "" : point.getLongitude() + "," + point.getLatitude();
    }

    @Override
    public String getUserLocInfo() {
        return getLastUserLocInfo();
    }
}
