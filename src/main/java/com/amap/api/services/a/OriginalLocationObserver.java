package com.amap.api.services.a;

import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;

/**
 * The original-location observer of CynetiaLocationServiceImpl: each fix it gets becomes
 * CynetiaLocationServiceImpl's cached original location.
 */
public final class OriginalLocationObserver extends LocationRequestPassiveListener {
    public final CynetiaLocationServiceImpl service;

    public OriginalLocationObserver(CynetiaLocationServiceImpl service) {
        super("cynetia");
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            CynetiaLocationServiceImpl.applyLocation(service, location);
        }
    }
}
