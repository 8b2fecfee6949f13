/*
 * Answers location queries for the map tool by reading the app's location service and keeping two
 * pieces of state: a LocationTracker and a GeoPointHolder. getCount, isEnabled, getAdcode and
 * isInBounds all start the same way. If the tracker is not yet located, they feed it the latest
 * original fix, when one exists, and then read its fields. getPointAt and getCenter hand out the
 * holder's cached point, building it from the latest location on first use; reset clears it so the
 * next call rebuilds it. refresh subscribes the tracker to original-location updates, and
 * addListener/removeListener edit the tracker's listener collection.
 */
package com.amap.bundle.maptool;

import com.amap.AppInterfaces;
import com.amap.api.services.support.GeoPointHolder;
import com.amap.api.services.support.LocationTracker;
import com.amap.api.services.support.MapToolLocationListener;
import com.amap.location.type.location.Location;
import com.autonavi.ae.gmap.glinterface.GLGeoPoint;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.annotation.BundleInterface;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.mapinterface.IMapView;

import unnamed.AdcodeService;
import unnamed.ChangeListener;
import unnamed.CityInfoProvider;
import unnamed.LocationService2;

@BundleInterface(LocationService2.class)
public class MapToolService implements LocationService2 {
    /**
     * Point shared by getPointAt and getCenter; once set, it is returned as is, even after the
     * device moves, until reset sets it back to null.
     */
    public final GeoPointHolder geoPointCache = new GeoPointHolder();
    /**
     * Shared by every getter, by refresh and by the listener methods, so an update made through
     * one path is seen by all the others.
     */
    public final LocationTracker locationTracker = new LocationTracker();

    @Override // unnamed.LocationService2
    public final int getCount() {
        LocationTracker locationTracker = this.locationTracker;
        // Pull the latest original fix if the tracker has none yet.
        if (!locationTracker.located) {
            Location latestOriginalLocation = AppInterfaces.getLocationService().getLatestOriginalLocation();
            if (latestOriginalLocation != null) {
                locationTracker.updateLocation(latestOriginalLocation);
            }
        }
        // The int returned here is the tracker's adcode, the same number getAdcode turns into a
        // string.
        return locationTracker.adcode;
    }

    @Override // unnamed.LocationService2
    public final GeoPoint getPointAt(int i) {
        GeoPointHolder geoPointHolder = this.geoPointCache;
        GeoPoint point;
        // The argument only decides whether a point is returned at all: a null location for i
        // gives null, whatever the cache holds.
        if (AppInterfaces.getLocationService().getLatestLocation(i) != null) {
            AppInterfaces.getLocationService().getLatestLocation(0);
            point = geoPointHolder.point;
            // First use builds the point from the latest location, passing longitude first and
            // latitude second, and stores it for later calls.
            if (point == null) {
                Location latestLocation = AppInterfaces.getLocationService().getLatestLocation();
                point = geoPointHolder.point = new GeoPoint(latestLocation.getLongitude(), latestLocation.getLatitude());
            }
        } else {
            point = null;
        }
        return point;
    }

    @Override // unnamed.LocationService2
    public final boolean isEnabled() {
        LocationTracker locationTracker = this.locationTracker;
        if (!locationTracker.located) {
            Location latestOriginalLocation = AppInterfaces.getLocationService().getLatestOriginalLocation();
            if (latestOriginalLocation != null) {
                locationTracker.updateLocation(latestOriginalLocation);
            }
        }
        // Uses the same lazy tracker fill as getCount before reading the flag.
        return locationTracker.enabled;
    }

    @Override // unnamed.LocationService2
    public final String getAdcode() {
        LocationTracker locationTracker = this.locationTracker;
        if (!locationTracker.located) {
            Location latestOriginalLocation = AppInterfaces.getLocationService().getLatestOriginalLocation();
            if (latestOriginalLocation != null) {
                locationTracker.updateLocation(latestOriginalLocation);
            }
        }
        int adcode = locationTracker.adcode;
        // Zero is taken to mean there is no adcode, so the service lookup is skipped; for example,
        // a tracker adcode of 0 yields "", while any other value is converted by AdcodeService.
        if (adcode == 0) {
            return "";
        }
        return AMapServiceManager.getService(AdcodeService.class).getADCode(adcode);
    }

    @Override // unnamed.LocationService2
    public final boolean isInBounds(double d, double d2) {
        LocationTracker locationTracker = this.locationTracker;
        boolean enabled;
        // The city lookup receives the second argument first. A null city result gives false
        // without touching the tracker; otherwise the tracker's enabled flag decides.
        if (AMapServiceManager.getService(CityInfoProvider.class).getCityInfo(d2, d) != null) {
            if (!locationTracker.located) {
                Location latestOriginalLocation = AppInterfaces.getLocationService().getLatestOriginalLocation();
                if (latestOriginalLocation != null) {
                    locationTracker.updateLocation(latestOriginalLocation);
                }
            }
            enabled = locationTracker.enabled;
        } else {
            enabled = false;
        }
        return enabled;
    }

    @Override // unnamed.LocationService2
    public final GeoPoint getCenter() {
        GeoPointHolder geoPointHolder = this.geoPointCache;
        // When this location is non-null, the map-center branch is skipped and the cached point
        // path below supplies the result.
        Location latestLocation = AppInterfaces.getLocationService().getLatestLocation(0);
        GeoPoint point = null;
        // Without a location, fall back to the current map center.
        if (latestLocation == null) {
            // The map-center fallback yields a fresh point that is not stored in the cache. If the
            // map view or its converted center is null, the point stays null.
            IMapView mapView = DoNotUseTool.getMapView();
            GLGeoPoint centerPoint;
            if (mapView != null) {
                centerPoint = GeoPoint.glGeoPoint2GeoPoint(mapView.getMapCenter());
            } else {
                centerPoint = null;
            }
            if (centerPoint != null) {
                point = new GeoPoint(centerPoint.x, centerPoint.y);
            }
        }
        // Reached when a location exists or no map center could be read. The cached point is
        // reused, or built from the latest location and cached.
        if (point == null) {
            point = geoPointHolder.point;
            if (point == null) {
                Location lastLocation = AppInterfaces.getLocationService().getLatestLocation();
                point = new GeoPoint(lastLocation.getLongitude(), lastLocation.getLatitude());
                geoPointHolder.point = point;
            }
        }
        return point;
    }

    @Override // unnamed.LocationService2
    public final void reset() {
        // The next getPointAt or getCenter call rebuilds the point from the latest location.
        this.geoPointCache.point = null;
    }

    @Override // unnamed.LocationService2
    public final void refresh() {
        LocationTracker locationTracker = this.locationTracker;
        // Each call wraps the tracker in a new MapToolLocationListener and registers it with the
        // original-location observers.
        AppInterfaces.getLocationService().addOriginalLocationObserver(new MapToolLocationListener(locationTracker));
    }

    @Override // unnamed.LocationService2
    public final void addListener(ChangeListener changeListener) {
        LocationTracker locationTracker = this.locationTracker;
        // Null listeners are ignored instead of being added to or removed from the tracker's
        // collection.
        if (changeListener != null) {
            locationTracker.listeners.add(changeListener);
        }
    }

    @Override // unnamed.LocationService2
    public final void removeListener(ChangeListener changeListener) {
        LocationTracker locationTracker = this.locationTracker;
        if (changeListener != null) {
            locationTracker.listeners.remove(changeListener);
        }
    }
}
