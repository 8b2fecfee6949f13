package com.amap.location.sdkh.base.tools.geo;

import android.location.Location;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * Spherical-earth geometry for coordinates in degrees, and sanity checks of a fix.
 */
public class GeoUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in meters.
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double rLat1 = Math.toRadians(lat1);
        double rLat2 = Math.toRadians(lat2);
        double dLat = rLat2 - rLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(rLat1) * Math.cos(rLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    public static double distance(AmapLocation a, AmapLocation b) {
        if (a == null || b == null) {
            return 0;
        }
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    public static double distance(Location a, Location b) {
        if (a == null || b == null) {
            return 0;
        }
        return distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    /**
     * Initial bearing from the first point to the second, in degrees [0, 360).
     */
    public static double bearing(double lat1, double lon1, double lat2, double lon2) {
        double rLat1 = Math.toRadians(lat1);
        double rLat2 = Math.toRadians(lat2);
        double dLon = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dLon) * Math.cos(rLat2);
        double x = Math.cos(rLat1) * Math.sin(rLat2) - Math.sin(rLat1) * Math.cos(rLat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * A fix is usable when its coordinates are in range and not the (0, 0) placeholder, and, when
     * the accuracy is checked, that accuracy is positive.
     */
    public static boolean isLatLngCorrect(boolean checkAccuracy, double lat, double lon, float accuracy) {
        if (Double.isNaN(lat) || Double.isNaN(lon) || lat < -90 || lat > 90 || lon < -180 || lon > 180) {
            return false;
        }
        if (lat == 0 && lon == 0) {
            return false;
        }
        return !checkAccuracy || accuracy > 0;
    }

    public static boolean isLocationCorrect(AmapLocation location) {
        return location != null && isLatLngCorrect(true, location.getLatitude(), location.getLongitude(),
                location.getAccuracy());
    }

    /**
     * Mobile country codes of mainland China are 460 and 461; any other known code lies outside.
     */
    public static boolean mccOutOfCN(int mcc) {
        return mcc > 0 && mcc != 460 && mcc != 461;
    }
}
