/*
 * Converts latitude/longitude pairs through GeoTransform, which takes longitude first and whose
 * result is read back longitude first, so each method swaps the order to return latitude first. It
 * can also read precomputed coordinates stored as optional attributes on a Location.
 */
package com.amap.api.services.support;

import com.amap.location.type.location.Location;

public final class CoordinateConverter {
    public static double[] convertLatLng(double latitude, double longitude) {
        double[] gcjLatLon = GeoTransform.transform(longitude, latitude);
        // Index 1 goes first because the transform was called with longitude first; callers get
        // [latitude, longitude].
        return new double[]{gcjLatLon[1], gcjLatLon[0]};
    }

    public static double[] convertIfOutsideChina(double latitude, double longitude) {
        double[] gcjLatLon = {latitude, longitude};
        // Points inside this box are returned unchanged.
        if (!(latitude >= 21.8883d && latitude <= 25.32775d && longitude >= 119.985682d && longitude <= 122.045875d)) {
            double[] converted = GeoTransform.transform(longitude, latitude);
            gcjLatLon[0] = converted[1];
            gcjLatLon[1] = converted[0];
        }
        return gcjLatLon;
    }

    public static double[] getGcjLatLng(Location location) {
        // All three attributes must exist and the flag must be true; otherwise, or if reading
        // throws, null is returned.
        if (location != null && location.has("hasgcj") && location.has("gcjlat") && location.has("gcjlng")) {
            try {
                if (location.getOptAttrBoolean("hasgcj", false)) {
                    return new double[]{location.getOptAttrDouble("gcjlat", -9999999.0d), location.getOptAttrDouble("gcjlng", -9999999.0d)};
                }
            } catch (Exception e) {
                LocationLog.logError(e);
            }
        }
        return null;
    }
}
