package com.autonavi.minimap.lite;

import com.amap.AppInterfaces;
import com.amap.location.api.ILocationService;
import com.amap.location.type.location.Location;
import com.autonavi.annotation.BundleInterface;

import unnamed.LocationService3;

/**
 * The lite build's location provider: the fixes of the app's location service, or null while that
 * service is not set up yet.
 */
@BundleInterface(LocationService3.class)
public class SimpleLocationProviderImpl implements LocationService3 {
    @Override
    public Location getCurrentLocation() {
        ILocationService service = AppInterfaces.getLocationService();
        return service == null ? null : service.getLatestLocation();
    }

    @Override
    public Location getLatestLocation(int baseValue) {
        ILocationService service = AppInterfaces.getLocationService();
        return service == null ? null : service.getLatestLocation(baseValue);
    }
}
