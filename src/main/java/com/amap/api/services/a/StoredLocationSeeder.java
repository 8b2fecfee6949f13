/*
 * Seeds an initial location at construction from persisted storage, and can save the current
 * location back to that storage. Stored coordinates are written into a network placeholder. When
 * the "firstlocusesys" cloud flag is set, the newest valid last-known system fix may replace the
 * placeholder, provided it is not older than the stored timestamp. save writes current back with
 * encoded coordinates, which decodeStored reverses on the next construction.
 */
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

public final class StoredLocationSeeder {
    /**
     * lastGpsFix and lastNetworkFix are assigned only inside the "firstlocusesys" branch of the
     * constructor.
     */
    public LocationMatch lastGpsFix;
    public final LocationStorage storage;
    /**
     * This field is volatile, so a reassignment of current becomes visible to other threads.
     */
    public volatile LocationMatch current;
    public LocationMatch lastNetworkFix;
    public final LocationMatch networkPlaceholder;
    public Location e;
    public Location f;
    public final wc d;
    public boolean firstLocateCompleted;
    public StoredLocationSeeder() {
        this.storage = (LocationStorage) LocationStorageProvider.storage.get(AMapAppGlobal.getApplication());
        // Type 1 here matches the type that lastKnownFix gives to non-GPS fixes.
        this.networkPlaceholder = new LocationMatch("network", 1, -999);
        // current starts as the network placeholder, and the stored coordinates are written into it.
        this.current = this.networkPlaceholder;

        try {
            this.current.setLatitude(SafeDoubleParser.toDoubleOrZero(decodeStored(this.storage.getLatitude())));
            this.current.setLongitude(SafeDoubleParser.toDoubleOrZero(decodeStored(this.storage.getLongitude())));
            this.current.setAltitude(SafeDoubleParser.toDoubleOrZero(decodeStored(this.storage.getAltitude())));
            this.current.setAccuracy(this.storage.getAccuracy());
            LocationMatch current = this.current;
            long timestamp = 0L;
            // The stored timestamp goes only into the "locationUtcTime" attribute below.
            // getLocationUtcTime therefore stays 0 for a storage-seeded location.
            current.setLocationUtcTime(0L);
            this.firstLocateCompleted = this.storage.isFistLocateCompleted();
            if (this.firstLocateCompleted) {
                // The stored timestamp is a string, so a non-numeric value throws here. The catch
                // then leaves current holding whatever was set before the failure.
                timestamp = Long.parseLong(this.storage.getTimestamp());
                this.current.putOptAttr("locationUtcTime", timestamp);
            }

            // When the flag is set, both last-known fixes are read. GPS wins if it is valid and at
            // least as new as a valid network fix. For example, network at 1000 and GPS at 900
            // selects network, while equal times select GPS.
            if (LocationCloudConfig.getBoolean("firstlocusesys", false)) {
                LocationMatch networkCandidate = isValid(this.lastNetworkFix = lastKnownFix("network")) ? this.lastNetworkFix : null;
                LocationMatch bestMatch = isValid(this.lastGpsFix = lastKnownFix("gps")) && (networkCandidate == null || this.lastGpsFix.getLocationUtcTime() >= networkCandidate.getLocationUtcTime()) ? this.lastGpsFix : networkCandidate;
                // When no first locate was recorded, timestamp is 0, so any valid fix replaces the
                // placeholder.
                if (bestMatch != null && bestMatch.getLocationUtcTime() >= timestamp) {
                    this.current = bestMatch;
                }
            }
        } catch (Exception exception) {
            LocationDebugLog.printStackTrace(exception);
        }

        // d is created after the try, so it exists even when seeding failed.
        this.d = new wc();
    }

    public static String decodeStored(String value) {
        // The prefix is 8 characters long, so substring(8) passes only the encoded part to
        // amapDecode. Unprefixed values pass through unchanged.
        if (value != null && value.startsWith("_@AMAP@_")) {
            value = serverkey.amapDecode(value.substring(8));
        }

        return value;
    }

    public static LocationMatch lastKnownFix(String provider) {
        try {
            // Coordinates are converted through CoordinateConverter.convertIfOutsideChina before being stored. A missing permission or
            // any other failure is logged, and null is returned.
            android.location.Location lastKnownLocation = ((LocationManager) AMapAppGlobal.getApplication().getSystemService("location")).getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                LocationMatch match;
                // The type follows the provider the system reports: 0 for "gps" and 1 for any
                // other provider.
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
            LocationDebugLog.printStackTrace(securityException);
        } catch (Throwable throwable) {
            LocationDebugLog.printStackTrace(throwable);
        }

        return null;
    }

    /**
     * Persists current only if it has a positive UTC time, so the placeholder with time 0 is never
     * saved. Coordinates are stored with the prefix and encoded, matching what decodeStored decodes.
     */
    public final void save() {
        if (this.current.getLocationUtcTime() > 0L) {
            this.firstLocateCompleted = true;

            try {
                this.storage.setFistLocateCompleted(true);
                String latitude = String.valueOf(this.current.getLatitude());
                // Each coordinate is stored as the prefix followed by amapEncode of its decimal
                // string.
                this.storage.setLatitude(latitude != null && !latitude.startsWith("_@AMAP@_") ? "_@AMAP@_" + serverkey.amapEncode(latitude) : latitude);
                String longitude = String.valueOf(this.current.getLongitude());
                this.storage.setLongitude(longitude != null && !longitude.startsWith("_@AMAP@_") ? "_@AMAP@_" + serverkey.amapEncode(longitude) : longitude);
                String altitude = String.valueOf(this.current.getAltitude());
                this.storage.setAltitude(altitude != null && !altitude.startsWith("_@AMAP@_") ? "_@AMAP@_" + serverkey.amapEncode(altitude) : altitude);
                this.storage.setAccuracy(this.current.getAccuracy());
                // The time is stored as a decimal string, which the constructor reads back with
                // Long.parseLong.
                this.storage.setTimestamp(String.valueOf(this.current.getLocationUtcTime()));
            } catch (Exception exception) {
                LocationDebugLog.printStackTrace(exception);
            }
        }

    }

    public static boolean isValid(LocationMatch match) {
        boolean valid = false;
        if (match == null) {
            return false;
        } else {
            try {
                double longitude = match.getLongitude();
                double latitude = match.getLatitude();
                // Valid means not (0,0), within ±90 latitude and ±180 longitude, not NaN, and, for
                // type 0, an accuracy of at most 50. For example, a GPS fix with accuracy 60
                // fails, while a network fix with accuracy 60 passes.
                if ((longitude != 0.0D || latitude != 0.0D) && !(longitude > 180.0D) && !(latitude > 90.0D) && !(longitude < -180.0D) && !(latitude < -90.0D) && !Double.isNaN(latitude) && !Double.isNaN(longitude) && (match.getType() != 0 || !(match.getAccuracy() > 50.0F))) {
                    valid = true;
                }
            } catch (Throwable throwable) {
            }

            // Any exception thrown by the getters leaves valid false.
            return valid;
        }
    }
}
