package com.amap.api.services.support;

import com.amap.location.type.location.Location;

/**
 * Coordinate conversions of the location service; CoordinateConverter
 * does them.
 */
public final class LocationCoordinateUtil {
    private LocationCoordinateUtil() {
    }

    /** The fix's GCJ-02 latitude and longitude when it carries them; null otherwise. */
    public static double[] getGcjLatLng(Location location) {
        return CoordinateConverter.getGcjLatLng(location);
    }

    /** Latitude and longitude in the map's coordinates (converted inside China). */
    public static double[] convertIfOutsideChina(double latitude, double longitude) {
        return CoordinateConverter.convertIfOutsideChina(latitude, longitude);
    }
}
