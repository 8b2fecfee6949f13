/*
 * Holds the last known position for use before a fresh fix arrives. The constructor starts from a
 * fixed default point and replaces it with the record written by save(), if that record decodes.
 * When location permission is granted, it then takes the better of the system's last network and
 * GPS fixes, provided that fix is not older. save() encodes the current position under the same
 * key the constructor reads. The remaining time and location fields are public state set by
 * callers.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.location.LocationManager;

import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.geo.OffsetUtils;
import com.amap.location.sdkh.base.tools.io.KVUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.security.SecurityUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.valdevia.global.AMapAppGlobal;

public final class LastLocationStore {
    /**
     * currentLocation points at this same object after construction, so updates made through
     * currentLocation also change this one.
     */
    public final LocationMatch defaultLocation = new LocationMatch("network", 1, -999);
    public LocationMatch currentLocation;
    public boolean restored;
    public long lastFixTime;
    public long originalLocationTime;
    public long lastTraceTime;
    public long lastFixElapsed;
    public long lastSaveTime;
    public Location cachedLocation;
    public android.location.Location networkLocation;
    public android.location.Location gpsLocation;
    /**
     * The last fix of the location SDK as it came, which the engine is fed again when it wants a
     * direction callback.
     */
    public Location location;
    /**
     * The recent GPS fixes of the current moving track.
     */
    public final GpsTrackBuffer gpsTrack = new GpsTrackBuffer();

    public LastLocationStore() {
        defaultLocation.setLatitude(39.988334);
        defaultLocation.setLongitude(116.475022);
        // A UTC time of 0 marks the point as not being a real fix. save() skips such a point, and
        // any system fix chosen later replaces it.
        defaultLocation.setLocationUtcTime(0L);
        this.currentLocation = defaultLocation;

        try {
            String data = KVUtils.get(AMapAppGlobal.getApplication(), "latestloc_persisi_persistence", "");
            if (!TextUtils.isEmpty(data)) {
                String decoded = SecurityUtils.decode(data);
                // The saved record is split on '#'. Index 0 holds the type and is not read back;
                // indices 1 to 5 hold latitude, longitude, altitude, accuracy and UTC time, in
                // save()'s order. A short or malformed record throws and is logged, which leaves
                // restored false, but fields set before the failure keep their new values.
                String[] parts = decoded.split("#");
                defaultLocation.setLatitude(Double.parseDouble(parts[1]));
                defaultLocation.setLongitude(Double.parseDouble(parts[2]));
                defaultLocation.setAltitude(Double.parseDouble(parts[3]));
                defaultLocation.setAccuracy(Float.parseFloat(parts[4]));
                // The saved time is kept only as an extra attribute while the UTC time stays 0, so
                // a system fix found below still takes precedence over the restored point.
                defaultLocation.setLocationUtcTime(0L);
                defaultLocation.putOptAttr("locationUtcTime", Long.parseLong(parts[5]));
                this.restored = true;
                this.currentLocation = defaultLocation;
            }
        } catch (Exception e) {
            LogUtils.d(e);
        }

        Context context = AMapAppGlobal.getApplication();
        if (PermissionUtils.hasLocationPermission(context)) {
            try {
                LocationManager manager = (LocationManager) context.getSystemService("location");
                networkLocation = manager.getLastKnownLocation("network");
                gpsLocation = manager.getLastKnownLocation("gps");
                android.location.Location candidate1 = networkLocation;
                // A network fix that fails the coordinate check is dropped.
                if (candidate1 != null &&
                        !GeoUtils.isLatLngCorrect(false, candidate1.getLatitude(), candidate1.getLongitude(), candidate1.getAccuracy())) {
                    candidate1 = null;
                }
                android.location.Location candidate2 = gpsLocation;
                // A valid GPS fix wins over the network fix when it is at least as new. With equal
                // times, GPS is chosen.
                if (candidate2 != null &&
                        GeoUtils.isLatLngCorrect(true, candidate2.getLatitude(), candidate2.getLongitude(), candidate2.getAccuracy()) &&
                        (candidate1 == null || candidate2.getTime() >= candidate1.getTime())) {
                    candidate1 = candidate2;
                }
                // The chosen fix replaces the current point only if it is no older. After a
                // restore the stored time is 0, so any chosen fix applies.
                if (candidate1 != null && candidate1.getTime() >= currentLocation.getLocationUtcTime()) {
                    // Coordinates pass through the offset conversion before being stored;
                    // altitude, accuracy and times are copied unchanged.
                    double[] coords = OffsetUtils.getOffsetLatlngInMainland(candidate1.getLatitude(), candidate1.getLongitude());
                    currentLocation.setLatitude(coords[0]);
                    currentLocation.setLongitude(coords[1]);
                    currentLocation.setAltitude(candidate1.getAltitude());
                    currentLocation.setAccuracy(candidate1.getAccuracy());
                    currentLocation.setLocationUtcTime(candidate1.getTime());
                    currentLocation.setLocationTickTime(candidate1.getElapsedRealtimeNanos());
                    currentLocation.putOptAttr("locationUtcTime", candidate1.getTime());
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void save() {
        // Only a point with a real UTC time is written, and every write also marks the store as
        // restored.
        if (currentLocation.getLocationUtcTime() > 0L) {
            this.restored = true;
            StringBuilder sb = new StringBuilder();
            // Fields are joined with '#' in the order the constructor reads them back, with the
            // type first.
            sb.append(currentLocation.getType()).append("#")
              .append(currentLocation.getLatitude()).append("#")
              .append(currentLocation.getLongitude()).append("#")
              .append(currentLocation.getAltitude()).append("#")
              .append(currentLocation.getAccuracy()).append("#")
              .append(currentLocation.getLocationUtcTime());
            String encoded = SecurityUtils.encode(sb.toString());
            KVUtils.save(AMapAppGlobal.getApplication(), "latestloc_persisi_persistence", encoded);
        }
    }

}
