/*
 * Fallback strategy that, once the monitor decides GPS fixes are missing, requests fixes directly
 * from the system GPS provider and routes them through GpsFuseListener to the monitor's listener.
 * startFuse and stopFuse toggle that registration, guarded by fuseActive, and convertLocation
 * turns each android Location into an AmapLocation carrying accuracy, satellite and mock markers.
 */
package com.amap.location.sdk.monitor2;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.signal.impl.util.MockLocationChecker;

public class GpsFuseStrategy extends LocationMonitor.FuseStrategy {

    /**
     * A single listener instance is kept so removeUpdates unregisters exactly what
     * requestLocationUpdates registered.
     */
    private final LocationListener gpsListener = new GpsFuseListener(this);
    public final LocationMonitor monitor;

    public boolean fuseActive = false;

    public GpsFuseStrategy(LocationMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void release() {
        // stopFuse ignores its argument here, so release fully unregisters GPS updates.
        stopFuse(false);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startFuse() {
        try {
            // Registers for GPS updates every 1000 ms with no minimum distance, delivered on the
            // main looper; repeated calls while active do nothing. fuseActive is set even when the
            // monitor has no LocationManager.
            if (!fuseActive) {

                if (null != LocationMonitor.getLocationManager(monitor)) {
                    LocationMonitor.getLocationManager(monitor).requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f,
                            gpsListener, Looper.getMainLooper());
                }

                ALLog.i("LocMonitor", "sys gps fuse");
            }
            fuseActive = true;
        } catch (Exception e) {
            ALLog.e("LocMonitor", e);
        }
    }

    /**
     * The mainFuse flag is not consulted: any call while active unregisters, whereas the
     * main-process strategy stops only when it is true.
     */
    @Override
    public void stopFuse(boolean mainFuse) {

        try {
            if (fuseActive) {

                if (null != LocationMonitor.getLocationManager(monitor)) {
                    LocationMonitor.getLocationManager(monitor).removeUpdates(gpsListener);
                }

                ALLog.i("LocMonitor", "gps fuse quite");
            }

            fuseActive = false;
        } catch (Exception e) {
            ALLog.e("LocMonitor", e);
        }

    }


    /**
     * Copies the fix into an AmapLocation created with the GPS provider name and the values 0 and
     * -999; an exception midway is logged and the partly filled object is still returned.
     */
    AmapLocation convertLocation(Location location) {
        AmapLocation amapLocation = new AmapLocation(LocationManager.GPS_PROVIDER, 0,
                -999);
        try {

            amapLocation.setLatitude(location.getLatitude());
            amapLocation.setLongitude(location.getLongitude());
            amapLocation.setLocationUtcTime(location.getTime());
            // Elapsed-realtime nanos exist only from API 17, so on older devices the tick time is
            // left unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos());
            }
            amapLocation.setAltitude(location.getAltitude());
            amapLocation.setAccuracy(location.getAccuracy());
            amapLocation.setBearing(location.getBearing());
            amapLocation.setSpeed(location.getSpeed());

            // These three accuracy getters exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                amapLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
                amapLocation.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
                amapLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
            }
            Bundle bundle = location.getExtras();
            if (null != bundle) {
                try {
                    // A missing satellites extra counts as 0, and the cast to byte keeps only the
                    // low 8 bits of the count.
                    int satellite = bundle.getInt("satellites", 0);
                    amapLocation.putOptAttr("satelliteCount", (byte) satellite);

                    //华为的定位模拟问题，主动给华为和荣耀的模拟定位加上标记
                    if (ManuUtil.isHuawei() || ManuUtil.isHonor()) {
                        // SourceType 128 sets subtype 768; otherwise bit 1 set with bit 0 clear
                        // sets 770. For example, 2 gives 770 and 3 changes nothing, and the
                        // default -1 for a missing key has both bits set, so the subtype is left
                        // alone.
                        int sourceType = bundle.getInt("SourceType", -1);
                        if (sourceType == 128) {
                            amapLocation.setSubType(768);
                        } else if ((sourceType &  (1 << 1)) == (1 << 1)
                                && (sourceType & (1 << 0)) != (1 << 0)) {
                            amapLocation.setSubType(770);
                        }
                    }

                } catch (Exception e) {
                    ALLog.w("LocMonitor", "", e);
                }
            }

            // Diagnosis type is 1 when MockLocationChecker reports the fix as mock, otherwise 0.
            amapLocation.setDiagnosisType(MockLocationChecker.isMockLocation(location) ? 1 : 0);

        } catch (Throwable e) {
            ALLog.w("LocMonitor", "", e);
        }

        return amapLocation;
    }


}
