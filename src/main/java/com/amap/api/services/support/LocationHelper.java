/*
 * Builds a LocationMatch from Android's last-known network and GPS fixes, each read through
 * getLastKnownLocation3, which returns null until privacy consent is given. All three public
 * lookups discard out-of-range fixes. They pick GPS unless it is invalid or older than a valid
 * network fix. getLastLocation and getRecentLocation shift the coordinates through
 * CoordinateOffset when isMainlandLocation says so, and can fall back to the location kept in
 * LocationStorage, decoding its prefixed strings; getSystemLastLocation returns the raw fix or
 * null. isMainlandLocation reads the Taiwan offset switch from preferences once and caches it in a
 * static field.
 */
package com.amap.api.services.support;

import android.location.Location;
import android.location.LocationManager;

import com.amap.AppInterfaces;
import com.amap.bundle.blutils.PrivacyHelper;
import com.amap.bundle.location.locator.module.LocationStorage;
import com.amap.location.type.location.LocationMatch;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.server.aos.serverkey;

import unnamed.AdcodeService;
import unnamed.CityInfoProvider;

public final class LocationHelper {

    /**
     * Cached copy of the "twOffsetSwitch" preference; null means not yet read. Once
     * isMainlandLocation sets it, it is not read again, so a later preference change is seen only
     * if this field is reset to null.
     */
    public static Boolean twOffsetSwitch;

    /**
     * Accepts the closed ranges -180..180 for longitude and -90..90 for latitude and rejects NaN;
     * for example (180.0, 90.0) passes, while (180.5, 0) and either infinity fail the range tests.
     */
    private static boolean isValidCoordinate(double longitude, double latitude) {
        return !(longitude > 180.0) && !(latitude > 90.0) && !(longitude < -180.0) && !(latitude < -90.0)
                && !Double.isNaN(latitude) && !Double.isNaN(longitude);
    }

    public static LocationMatch getLastLocation() {
        try {
            Location networkLocation = getLastKnownLocation3("network");
            Location gpsLocation = getLastKnownLocation3("gps");
            // A fix outside the valid ranges is dropped here so it can never be chosen below.
            boolean networkValid = networkLocation != null && isValidCoordinate(networkLocation.getLongitude(), networkLocation.getLatitude());
            if (!networkValid) {
                networkLocation = null;
            }
            boolean gpsValid = gpsLocation != null && isValidCoordinate(gpsLocation.getLongitude(), gpsLocation.getLatitude());
            Location bestLocation = gpsLocation;
            // Short-circuit order matters: gpsLocation.getTime() is reached only when the GPS fix
            // is valid and therefore non-null. With both fixes valid the newer one wins and a tie
            // keeps GPS; for example GPS at 1000 ms and network at 2000 ms selects network. With
            // neither valid the result is null.
            if (!gpsValid || (networkLocation != null && gpsLocation.getTime() < networkLocation.getTime())) {
                bestLocation = networkLocation;
            }
            if (bestLocation != null) {
                LocationMatch locationMatch;
                // Any provider other than "gps" is reported as network.
                if ("gps".equals(bestLocation.getProvider())) {
                    locationMatch = new LocationMatch("gps", 0, -999);
                } else {
                    locationMatch = new LocationMatch("network", 1, -999);
                }
                double latitude = bestLocation.getLatitude();
                double longitude = bestLocation.getLongitude();
                // Shift into the offset coordinate system where required
                if (isMainlandLocation(longitude, latitude)) {
                    double[] offset = CoordinateOffset.transform(latitude, longitude);
                    latitude = offset[0];
                    longitude = offset[1];
                }
                locationMatch.setLatitude(latitude);
                locationMatch.setLongitude(longitude);
                locationMatch.setAccuracy(bestLocation.getAccuracy());
                locationMatch.setLocationUtcTime(bestLocation.getTime());
                // Tick time is the fix's elapsed-realtime nanoseconds, while the UTC time above is
                // wall-clock milliseconds.
                locationMatch.setLocationTickTime(bestLocation.getElapsedRealtimeNanos());
                return locationMatch;
            }
            // Reached only when no system fix qualifies. The stored values are decoded and parsed
            // but, unlike the branch above, not passed through CoordinateOffset, and the UTC time
            // is set to 0.
            LocationStorage storage = (LocationStorage) LocationStorageProvider.storage.get(AMapAppGlobal.getApplication());
            LocationMatch locationMatch2 = new LocationMatch("network", 1, -999);
            locationMatch2.setLatitude(SafeDoubleParser.toDoubleOrZero(decodeServerValue(storage.getLatitude())));
            locationMatch2.setLongitude(SafeDoubleParser.toDoubleOrZero(decodeServerValue(storage.getLongitude())));
            locationMatch2.setAltitude(SafeDoubleParser.toDoubleOrZero(decodeServerValue(storage.getAltitude())));
            locationMatch2.setAccuracy(storage.getAccuracy());
            locationMatch2.setLocationUtcTime(0L);
            return locationMatch2;
        } catch (Throwable throwable) {
            // Debug builds rethrow so failures surface; other builds swallow any Throwable and
            // return null.
            if (DebugConstant.DEBUG) {
                throw throwable;
            }
            return null;
        }
    }

    /**
     * Uses the same fix selection as getLastLocation, but the coordinates stay in the system's own
     * frame and there is no stored fallback. The result is null when no valid fix exists, or when
     * anything throws outside debug builds.
     */
    public static LocationMatch getSystemLastLocation() {
        try {
            Location networkLocation = getLastKnownLocation3("network");
            Location gpsLocation = getLastKnownLocation3("gps");
            boolean networkValid = networkLocation != null && isValidCoordinate(networkLocation.getLongitude(), networkLocation.getLatitude());
            if (!networkValid) {
                networkLocation = null;
            }
            boolean gpsValid = gpsLocation != null && isValidCoordinate(gpsLocation.getLongitude(), gpsLocation.getLatitude());
            Location bestLocation = gpsLocation;
            if (!gpsValid || (networkLocation != null && gpsLocation.getTime() < networkLocation.getTime())) {
                bestLocation = networkLocation;
            }
            if (bestLocation != null) {
                LocationMatch locationMatch;
                if ("gps".equals(bestLocation.getProvider())) {
                    locationMatch = new LocationMatch("gps", 0, -999);
                } else {
                    locationMatch = new LocationMatch("network", 1, -999);
                }
                locationMatch.setLatitude(bestLocation.getLatitude());
                locationMatch.setLongitude(bestLocation.getLongitude());
                locationMatch.setAccuracy(bestLocation.getAccuracy());
                locationMatch.setLocationUtcTime(bestLocation.getTime());
                locationMatch.setLocationTickTime(bestLocation.getElapsedRealtimeNanos());
                return locationMatch;
            }
        } catch (Throwable throwable) {
            if (DebugConstant.DEBUG) {
                throw throwable;
            }
        }
        return null;
    }

    public static LocationMatch getRecentLocation(int maxAgeMinutes) {
        LocationMatch locationMatch;
        try {
            Location networkLocation = getLastKnownLocation3("network");
            Location gpsLocation = getLastKnownLocation3("gps");
            boolean networkValid = networkLocation != null && isValidCoordinate(networkLocation.getLongitude(), networkLocation.getLatitude());
            if (!networkValid) {
                networkLocation = null;
            }
            boolean gpsValid = gpsLocation != null && isValidCoordinate(gpsLocation.getLongitude(), gpsLocation.getLatitude());
            Location bestLocation = gpsLocation;
            if (!gpsValid || (networkLocation != null && gpsLocation.getTime() < networkLocation.getTime())) {
                bestLocation = networkLocation;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // A non-positive maxAgeMinutes disables the age limit. Otherwise the limit is
            // maxAgeMinutes * 60000 ms, computed in long arithmetic; for example 5 gives 300000
            // ms, so a 4-minute-old fix is used and a 6-minute-old one falls through to the stored
            // location.
            if (bestLocation != null) {
                LocationMatch locationMatch2;
                if ("gps".equals(bestLocation.getProvider())) {
                    locationMatch2 = new LocationMatch("gps", 0, -999);
                } else {
                    locationMatch2 = new LocationMatch("network", 1, -999);
                }
                // The age is measured against the system fix's UTC time.
                if (maxAgeMinutes <= 0 || currentTimeMillis - bestLocation.getTime() < maxAgeMinutes * 60L * 1000L) {
                    double latitude = bestLocation.getLatitude();
                    double longitude = bestLocation.getLongitude();
                    if (isMainlandLocation(longitude, latitude)) {
                        double[] offset = CoordinateOffset.transform(latitude, longitude);
                        latitude = offset[0];
                        longitude = offset[1];
                    }
                    locationMatch2.setLatitude(latitude);
                    locationMatch2.setLongitude(longitude);
                    locationMatch2.setAccuracy(bestLocation.getAccuracy());
                    locationMatch2.setLocationUtcTime(bestLocation.getTime());
                    locationMatch2.setLocationTickTime(bestLocation.getElapsedRealtimeNanos());
                    return locationMatch2;
                }
            }
            LocationStorage storage = (LocationStorage) LocationStorageProvider.storage.get(AMapAppGlobal.getApplication());
            // Returns null before reading any stored coordinates when the first locate has not
            // completed.
            if (!storage.isFistLocateCompleted()) {
                return null;
            }
            LocationMatch locationMatch3 = new LocationMatch("network", 1, -999);
            locationMatch3.setLatitude(SafeDoubleParser.toDoubleOrZero(decodeServerValue(storage.getLatitude())));
            locationMatch3.setLongitude(SafeDoubleParser.toDoubleOrZero(decodeServerValue(storage.getLongitude())));
            locationMatch3.setAltitude(SafeDoubleParser.toDoubleOrZero(decodeServerValue(storage.getAltitude())));
            locationMatch3.setAccuracy(storage.getAccuracy());
            locationMatch3.setLocationUtcTime(0L);
            // With the UTC time just set to 0, the age here is the whole current epoch time. Under
            // a positive maxAgeMinutes the stored location passes only if the clock reads less
            // than the limit; with maxAgeMinutes <= 0 it is always returned.
            if (maxAgeMinutes > 0 && currentTimeMillis - locationMatch3.getLocationUtcTime() >= maxAgeMinutes * 60L * 1000L) {
                return null;
            }
            locationMatch = locationMatch3;
            return locationMatch;
        } catch (Throwable throwable) {
            if (DebugConstant.DEBUG) {
                throw throwable;
            }
            return null;
        }
    }

    public static Location getLastKnownLocation3(String provider) {
        try {
            // Consent is checked before any system service is touched, so every caller gets null
            // until privacy is agreed.
            if (!PrivacyHelper.isPrivacyAgreed()) {
                return null;
            }
            // "location" is the Context.LOCATION_SERVICE name; getLastKnownLocation itself returns
            // null when the provider has no cached fix.
            return ((LocationManager) AMapAppGlobal.getApplication().getSystemService("location")).getLastKnownLocation(provider);
        } catch (SecurityException ignored) {
            return null;
        } catch (Throwable throwable) {
            if (DebugConstant.DEBUG) {
                throw throwable;
            }
            return null;
        }
    }

    // Values carrying the "_@AMAP@_" prefix are stored encoded
    public static String decodeServerValue(String value) {
        // substring(8) removes exactly the eight-character prefix; for example, for "_@AMAP@_abc"
        // only "abc" is passed to amapDecode. Null and unprefixed values come back unchanged.
        return (value == null || !value.startsWith("_@AMAP@_")) ? value : serverkey.amapDecode(value.substring(8));
    }

    public static boolean isMainlandLocation(double longitude, double latitude) {
        boolean result = true;
        // When exist(7) is false, every coordinate counts as mainland, so the callers above apply
        // the offset unconditionally.
        if (!AppInterfaces.getModuleService().exist(7)) {
            return true;
        }
        int adcode = AMapServiceManager.getService(CityInfoProvider.class).getAdcode(longitude, latitude);
        boolean isMainland = AMapServiceManager.getService(AdcodeService.class).isMainland(adcode);
        // Loaded lazily on first use and then reused by every later call.
        if (twOffsetSwitch == null) {
            twOffsetSwitch = Boolean.valueOf(BundleSwitchPrefs.getPrefs().getBoolean("twOffsetSwitch", false));
        }
        // The result stays true only when the switch is on, the adcode is not mainland and
        // isTaiWan matches it, so such coordinates are offset too. In every other case the answer
        // is isMainland; for example, with the switch false it returns isMainland directly.
        if (!twOffsetSwitch.booleanValue() || isMainland || !AMapServiceManager.getService(AdcodeService.class).isTaiWan(String.valueOf(adcode))) {
            result = isMainland;
        }
        return result;
    }
}
