package com.amap.location.api.listener;

import com.amap.location.type.location.Location;

/**
 * A request that keeps location running under a name and wants no callback.
 */
public class LocationRequestWithoutListener extends LocationRequestListener {

    public LocationRequestWithoutListener(String name) {
        super(name);
    }

    @Override
    public void onLocationChanged(Location location) {
    }
}
