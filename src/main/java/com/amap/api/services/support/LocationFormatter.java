/*
 * Turns locations into text for logging and turns platform locations into the SDK's AmapLocation
 * type. toDebugString lists the location's fields comma-separated inside brackets. toCompactString
 * packs type, scaled coordinates, accuracy and time into a star-separated string. toAmapLocation
 * copies a system fix field by field, guarding newer getters by API level. Each method returns a
 * fixed value for a null location instead of reading from it.
 */
package com.amap.api.services.support;

import android.os.Build;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.type.location.Location;

public final class LocationFormatter {

    public static String toDebugString(Location location) {
        if (location == null) {
            // A null location prints as the literal text null.
            return "null";
        }

        // Field order here fixes the log format: provider, position and accuracy come first, and
        // the last slot is always the text null before the closing bracket.
        return new StringBuilder("Location[")
                .append(location.getProvider())
                .append(",")
                .append(location.getLatitude())
                .append(",")
                .append(location.getLongitude())
                .append(",")
                .append(location.getAccuracy())
                .append(",")
                .append(location.getBearing())
                .append(",")
                .append(location.getSpeed())
                .append(",")
                .append(location.getLocationUtcTime())
                .append(",")
                .append(location.getPoiid())
                .append(",")
                .append(location.getFloor())
                .append(",")
                .append(location.getFloorName())
                .append(",")
                .append(location.getType())
                .append(",")
                .append(location.getSubType())
                .append(",")
                .append(location.getPcdType())
                .append(",")
                .append(location.isDim())
                .append(",")
                .append(location.getIod())
                .append(",")
                .append(location.getIodConfidence())
                .append(",")
                .append(location.isSpeedKmh())
                .append(",")
                .append(location.isCoorCanUseInMap())
                .append(",")
                .append("null]")
                .toString();
    }

    public static String toCompactString(Location location) {
        if (location == null) {
            // A null location gives type -1 and zeros in the other four slots, so the five-field
            // layout is kept.
            return "-1*0*0*0*0";
        }

        // Coordinates are multiplied by one million and truncated to int, so latitude 39.5 becomes
        // 39500000; accuracy is truncated too, so 12.7 becomes 12.
        return new StringBuilder()
                .append(location.getType())
                .append("*")
                .append((int) (location.getLatitude() * 1.0E6))
                .append("*")
                .append((int) (location.getLongitude() * 1.0E6))
                .append("*")
                .append((int) location.getAccuracy())
                .append("*")
                .append(location.getLocationUtcTime())
                .toString();
    }

    public static AmapLocation toAmapLocation(android.location.Location platformLocation) {
        if (platformLocation == null) {
            return null;
        }

        // Any provider other than gps is recorded as network with kind 1; gps gets kind 0.
        String provider = platformLocation.getProvider().equals("gps") ? "gps" : "network";
        int providerKind = platformLocation.getProvider().equals("gps") ? 0 : 1;
        AmapLocation result = new AmapLocation(provider, providerKind, -999);

        // Anything a getter throws is caught, and the result keeps the fields set before the
        // failure.
        try {
            result.setLatitude(platformLocation.getLatitude());
            result.setLongitude(platformLocation.getLongitude());
            result.setLocationUtcTime(platformLocation.getTime());
            // getElapsedRealtimeNanos exists from API 17, so older devices get no tick time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                result.setLocationTickTime(platformLocation.getElapsedRealtimeNanos());
            }
            result.setAltitude(platformLocation.getAltitude());
            result.setAccuracy(platformLocation.getAccuracy());
            result.setBearing(platformLocation.getBearing());
            result.setSpeed(platformLocation.getSpeed());
            // The bearing, speed and vertical accuracy getters exist from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result.setBearingAccuracyDegrees(platformLocation.getBearingAccuracyDegrees());
                result.setSpeedAccuracyMetersPerSecond(platformLocation.getSpeedAccuracyMetersPerSecond());
                result.setVerticalAccuracyMeters(platformLocation.getVerticalAccuracyMeters());
            }
        } catch (Throwable ignored) {
        }

        return result;
    }
}
