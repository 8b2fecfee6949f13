package com.amap.api.services.a;

import com.amap.api.services.support.LocationFormatter;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.type.location.Location;

/**
 * Turns a system location into the app's location (gps as kind 0, anything else as network).
 */
public final class SystemLocationConverter {
    public static Location toAppLocation(android.location.Location location) {
        AmapLocation base = LocationFormatter.toAmapLocation(location);
        return base == null ? null : new Location(base);
    }
}
