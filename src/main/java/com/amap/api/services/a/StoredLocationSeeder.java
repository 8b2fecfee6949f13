package com.amap.api.services.a;

import com.amap.api.services.support.CoordinateConverter;
import com.amap.api.services.support.LocationStorageProvider;
import com.amap.api.services.support.SafeDoubleParser;
import com.amap.api.services.support.LocationCloudConfig;
import com.amap.api.services.support.LocationDebugLog;
import android.location.LocationManager;

import com.amap.bundle.location.locator.module.LocationStorage;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.server.aos.serverkey;

/**
 * Seeds the current location from stored values, optionally preferring the system's last known
 * fix.
 */
public final class StoredLocationSeeder {
    public LocationMatch i;
    public final LocationStorage b;
    public volatile LocationMatch c;
    public LocationMatch h;
    public final LocationMatch g;
    public Location e;
    public Location f;
    public final wc d;
    public boolean a;
    public StoredLocationSeeder() {
        this.b = (LocationStorage) LocationStorageProvider.storage.get(AMapAppGlobal.getApplication());
        this.g = new LocationMatch("network", 1, -999);
        // c starts as the network placeholder g, and the stored coordinates are written into it.
        this.c = this.g;

        try {
            this.c.setLatitude(SafeDoubleParser.toDoubleOrZero(a(this.b.getLatitude())));
            this.c.setLongitude(SafeDoubleParser.toDoubleOrZero(a(this.b.getLongitude())));
            this.c.setAltitude(SafeDoubleParser.toDoubleOrZero(a(this.b.getAltitude())));
            this.c.setAccuracy(this.b.getAccuracy());
            LocationMatch current = this.c;
            long timestamp = 0L;
            current.setLocationUtcTime(0L);
            this.a = this.b.isFistLocateCompleted();
            if (this.a) {
                // The stored timestamp is a string, so a non-numeric value throws here. The catch
                // then leaves c holding whatever was set before the failure.
                timestamp = Long.parseLong(this.b.getTimestamp());
                this.c.putOptAttr("locationUtcTime", timestamp);
            }

            if (LocationCloudConfig.a("firstlocusesys", false)) {
                LocationMatch networkCandidate = a(this.h = b("network")) ? this.h : null;
                // GPS wins over network only when it is valid and at least as recent. A candidate
                // replaces the stored fix only if it is not older than the stored timestamp, which
                // is 0 when first locate has not completed.
                LocationMatch bestMatch = a(this.i = b("gps")) && (networkCandidate == null || this.i.getLocationUtcTime() >= networkCandidate.getLocationUtcTime()) ? this.i : networkCandidate;
                if (bestMatch != null && bestMatch.getLocationUtcTime() >= timestamp) {
                    this.c = bestMatch;
                }
            }
        } catch (Exception exception) {
            LocationDebugLog.a(exception);
        }

        this.d = new wc();
    }

    /**
     * Values carrying the 8-character "_@AMAP@_" prefix are decoded after the prefix is stripped.
     * Other values pass through unchanged.
     */
    public static String a(String value) {
        if (value != null && value.startsWith("_@AMAP@_")) {
            value = serverkey.amapDecode(value.substring(8));
        }

        return value;
    }

    public static LocationMatch b(String provider) {
        try {
            // Coordinates are converted through CoordinateConverter.convertIfOutsideChina before being stored. A missing permission or
            // any other failure is logged, and null is returned.
            android.location.Location lastKnownLocation = ((LocationManager) AMapAppGlobal.getApplication().getSystemService("location")).getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                LocationMatch match;
                if ("gps".equals(lastKnownLocation.getProvider())) {
                    match = new LocationMatch("gps", 0, -999);
                } else {
                    match = new LocationMatch("network", 1, -999);
                }

                double[] coordinates = CoordinateConverter.convertIfOutsideChina(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                match.setLatitude(coordinates[0]);
                match.setLongitude(coordinates[1]);
                match.setAccuracy(lastKnownLocation.getAccuracy());
                match.setLocationUtcTime(lastKnownLocation.getTime());
                match.setLocationTickTime(lastKnownLocation.getElapsedRealtimeNanos());

                return match;
            }
        } catch (SecurityException securityException) {
            LocationDebugLog.a(securityException);
        } catch (Throwable throwable) {
            LocationDebugLog.a(throwable);
        }

        return null;
    }

    /**
     * Persists c only if it has a positive UTC time, so the placeholder with time 0 is never
     * saved. Coordinates are stored with the prefix and encoded, matching what a(String) decodes.
     */
    public final void a() {
        if (this.c.getLocationUtcTime() > 0L) {
            this.a = true;

            try {
                this.b.setFistLocateCompleted(true);
                String latitude = String.valueOf(this.c.getLatitude());
                this.b.setLatitude(latitude != null && !latitude.startsWith("_@AMAP@_") ? "_@AMAP@_" + serverkey.amapEncode(latitude) : latitude);
                String longitude = String.valueOf(this.c.getLongitude());
                this.b.setLongitude(longitude != null && !longitude.startsWith("_@AMAP@_") ? "_@AMAP@_" + serverkey.amapEncode(longitude) : longitude);
                String altitude = String.valueOf(this.c.getAltitude());
                this.b.setAltitude(altitude != null && !altitude.startsWith("_@AMAP@_") ? "_@AMAP@_" + serverkey.amapEncode(altitude) : altitude);
                this.b.setAccuracy(this.c.getAccuracy());
                this.b.setTimestamp(String.valueOf(this.c.getLocationUtcTime()));
            } catch (Exception exception) {
                LocationDebugLog.a(exception);
            }
        }

    }

    public static boolean a(LocationMatch match) {
        boolean valid = false;
        if (match == null) {
            return false;
        } else {
            try {
                double longitude = match.getLongitude();
                double latitude = match.getLatitude();
                // Rejects (0,0), out-of-range values and NaN. Entries of type 0 must also have an
                // accuracy of 50 or better.
                if ((longitude != 0.0D || latitude != 0.0D) && !(longitude > 180.0D) && !(latitude > 90.0D) && !(longitude < -180.0D) && !(latitude < -90.0D) && !Double.isNaN(latitude) && !Double.isNaN(longitude) && (match.getType() != 0 || !(match.getAccuracy() > 50.0F))) {
                    valid = true;
                }
            } catch (Throwable throwable) {
            }

            return valid;
        }
    }
}
