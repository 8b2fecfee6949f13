package com.amap.location.sdkh.base.tools.common;

import com.amap.location.sdkh.base.type.location.AmapLocation;

/**
 * String helpers of the location module, and the one-line text forms of a location used in logs.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Never hands back null: a missing value becomes the empty string.
     */
    public static String nonNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * Full log line: coordinates, accuracy, motion, time, and where the location came from.
     */
    public static String getLocationLog(AmapLocation location) {
        if (location == null) {
            return "null";
        }
        return getLocationBasicLog(location) + "," + location.getAltitude() + "," + location.getSpeed()
                + "," + location.getBearing() + "," + location.getLocationUtcTime() + "," + location.getSource()
                + "," + location.getSatelliteCount() + "," + location.getLocCode();
    }

    /**
     * Provider, type and coordinates only.
     */
    public static String getLocationSimpleLog(AmapLocation location) {
        if (location == null) {
            return "null";
        }
        return location.getProvider() + "," + location.getType() + "," + location.getLatitude() + ","
                + location.getLongitude();
    }

    /**
     * The simple line prefixed with the caller's tag.
     */
    public static String getLocationSimpleLog(AmapLocation location, String tag) {
        return tag + ":" + getLocationSimpleLog(location);
    }

    /**
     * Provider, type, coordinates and accuracy.
     */
    public static String getLocationBasicLog(AmapLocation location) {
        if (location == null) {
            return "null";
        }
        return getLocationSimpleLog(location) + "," + location.getAccuracy();
    }
}
