package com.amap.api.services.a;

import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;

/**
 * The original-location observer of sx: each fix it gets becomes sx's cached original location.
 */
public final class OriginalLocationObserver extends LocationRequestPassiveListener {
    public final sx a;

    public OriginalLocationObserver(sx service) {
        super("cynetia");
        this.a = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            sx.applyLocation(a, location);
        }
    }
}
