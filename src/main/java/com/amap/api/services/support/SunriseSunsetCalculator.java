package com.amap.api.services.support;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Sunrise and sunset by the almanac method, for the sun's centre 50' below the horizon.
 */
public final class SunriseSunsetCalculator {
    private static final double ZENITH = 90.833;

    /**
     * Local time of sunrise (or sunset) on the day, in hours of the default time zone; 6.75 is
     * 06:45. Where the sun doesn't rise or set that day, 0 is returned for sunrise and 24 for
     * sunset.
     */
    public static double sunTime(int year, int month, int day, double lat, double lon, boolean sunrise) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, 12, 0, 0);
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        double lngHour = lon / 15.0;
        double t = dayOfYear + ((sunrise ? 6.0 : 18.0) - lngHour) / 24.0;
        double m = 0.9856 * t - 3.289;
        double l = m + 1.916 * Math.sin(Math.toRadians(m)) + 0.020 * Math.sin(Math.toRadians(2 * m)) + 282.634;
        l = normalize(l, 360.0);
        double ra = Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(l))));
        ra = normalize(ra, 360.0);
        double lQuadrant = Math.floor(l / 90.0) * 90.0;
        double raQuadrant = Math.floor(ra / 90.0) * 90.0;
        ra = (ra + lQuadrant - raQuadrant) / 15.0;
        double sinDec = 0.39782 * Math.sin(Math.toRadians(l));
        double cosDec = Math.cos(Math.asin(sinDec));
        double cosH = (Math.cos(Math.toRadians(ZENITH)) - sinDec * Math.sin(Math.toRadians(lat)))
                / (cosDec * Math.cos(Math.toRadians(lat)));
        if (cosH > 1 || cosH < -1) {
            return sunrise ? 0.0 : 24.0;
        }
        double h = sunrise ? 360.0 - Math.toDegrees(Math.acos(cosH)) : Math.toDegrees(Math.acos(cosH));
        h = h / 15.0;
        double localMean = h + ra - 0.06571 * t - 6.622;
        double utc = normalize(localMean - lngHour, 24.0);
        double offsetHours = TimeZone.getDefault().getOffset(cal.getTimeInMillis()) / 3600000.0;
        return normalize(utc + offsetHours, 24.0);
    }

    private static double normalize(double value, double range) {
        double v = value % range;
        return v < 0 ? v + range : v;
    }
}
