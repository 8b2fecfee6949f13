/*
 * Drives the platform LocationManager for a single stored listener, combining network and GNSS
 * updates on this work looper. With fine permission both start; each GPS fix stops network updates
 * and rearms a 5 s timer, and if GNSS stays quiet for 5 s, network updates restart with no
 * timeout. With coarse permission only network runs, and if no network fix arrives within 3 s, the
 * last known location is reported instead. Every fix is converted to AmapLocation and handed to
 * the listener through report.
 */
package com.amap.location.sdkh.environment.sysloc;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.tools.geo.GeoUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.base.type.TypeConverter;
import com.amap.location.sdkh.base.type.location.AmapLocation;

public class SyslocProvider extends WorkLooper implements ISyslocManager {
    private static final String TAG = "SyslocProvider";
    private AmapLocationListener mAmapLocationListener;
    private boolean mStart;
    /**
     * Coarse-mode fallback: the first network fix cancels it; otherwise after 3 s it reports
     * getLatestLocation, provided updates are still started and permission is still coarse.
     */
    private final Runnable mNlpTimeOutRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (!SyslocProvider.this.mStart || !PermissionUtils.isLocationCoarse(LocationContext.getContext())) {
                return;
            }
            SyslocProvider syslocProvider = SyslocProvider.this;
            syslocProvider.report(syslocProvider.getLatestLocation());
        }
    };
    private final LocationListener mSystemNlpLocationListener = new LocationListener() {
        @Override // android.location.LocationListener
        public void onProviderDisabled(String provider) {
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(String provider) {
        }

        @Override // android.location.LocationListener
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }
            SyslocProvider.this.getHandler().removeCallbacks(SyslocProvider.this.mNlpTimeOutRunnable);
            // Each network fix cancels the coarse fallback and is reported with the network tag.
            AmapLocation transLocation = TypeConverter.transLocation(location, "network", 1, -7, false, false, 0L);
            SyslocProvider.this.report(transLocation);
        }
    };
    /**
     * Runs when 5 s pass after GNSS starts, or after the last GPS fix, with no new GPS fix; it
     * turns network updates back on as a fallback.
     */
    private Runnable mGnssTimeOutRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            if (!SyslocProvider.this.mStart) {
                return;
            }
            SyslocProvider.this.startNlp(false);
        }
    };
    private LocationListener mSystemGpsLocationListener = new LocationListener() {
        @Override // android.location.LocationListener
        public void onProviderDisabled(String provider) {
        }

        @Override // android.location.LocationListener
        public void onProviderEnabled(String provider) {
        }

        @Override // android.location.LocationListener
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override // android.location.LocationListener
        public void onLocationChanged(Location location) {
            // Only fixes whose provider is exactly gps count; all others are ignored.
            if (location == null || !"gps".equals(location.getProvider())) {
                return;
            }
            // A GPS fix takes over from the network: network updates stop and the quiet timer
            // restarts for another 5 s.
            SyslocProvider.this.stopNlp();
            SyslocProvider.this.getHandler().removeCallbacks(SyslocProvider.this.mGnssTimeOutRunnable);
            SyslocProvider.this.getHandler().postDelayed(SyslocProvider.this.mGnssTimeOutRunnable, 5000L);
            SyslocProvider.this.report(TypeConverter.transLocation(location, "gps", 0, -999, false, false, 0L));
        }
    };

    @Override
    public void resetRequest() {
    }

    /**
     * Drops the fix when no listener has been stored yet or when the fix is null.
     */
    private void report(AmapLocation amapLocation) {
        AmapLocationListener amapLocationListener = this.mAmapLocationListener;
        if (amapLocationListener == null || amapLocation == null) {
            return;
        }
        amapLocationListener.onLocationChanged(amapLocation);
    }

    private void startGnss() {
        try {
            // Requests updates only while started, with permission and with the gps provider
            // enabled; updates come every 1000 ms with no distance limit, on this handler's
            // looper.
            if (this.mStart && PermissionUtils.hasLocationPermission(LocationContext.getContext()) && SystemHelper.getLocaitionManager().isProviderEnabled("gps")) {
                SystemHelper.getLocaitionManager().requestLocationUpdates("gps", 1000L, 0.0f, this.mSystemGpsLocationListener, getHandler().getLooper());
                getHandler().removeCallbacks(this.mGnssTimeOutRunnable);
                getHandler().postDelayed(this.mGnssTimeOutRunnable, 5000L);
            }
        } catch (SecurityException e) {
            LogUtils.e(TAG, e);
        }
    }

    /**
     * withTimeout is true only in coarse mode, where the 3 s fallback is armed; in fine mode the
     * GNSS timer covers the gap instead.
     */
    private void startNlp(boolean withTimeout) {
        try {
            if (this.mStart && PermissionUtils.hasLocationPermission(LocationContext.getContext()) && SystemHelper.getLocaitionManager().isProviderEnabled("network")) {
                SystemHelper.getLocaitionManager().requestLocationUpdates("network", 1000L, 0.0f, this.mSystemNlpLocationListener, getHandler().getLooper());
                if (!withTimeout) {
                    return;
                }
                getHandler().removeCallbacks(this.mNlpTimeOutRunnable);
                getHandler().postDelayed(this.mNlpTimeOutRunnable, 3000L);
            }
        } catch (SecurityException e) {
            LogUtils.e(TAG, e);
        }
    }

    private void stopGnss() {
        try {
            // Removing the pending timer as well keeps it from firing after the stop.
            getHandler().removeCallbacks(this.mGnssTimeOutRunnable);
            SystemHelper.getLocaitionManager().removeUpdates(this.mSystemGpsLocationListener);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    private void stopNlp() {
        try {
            getHandler().removeCallbacks(this.mNlpTimeOutRunnable);
            SystemHelper.getLocaitionManager().removeUpdates(this.mSystemNlpLocationListener);
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public AmapLocation getLatestLocation() {
        Location lastKnownLocation;
        try {
            if (PermissionUtils.hasLocationPermission(LocationContext.getContext())) {
                Location location = null;
                if (SystemHelper.getLocaitionManager().isProviderEnabled("network")) {
                    lastKnownLocation = SystemHelper.getLocaitionManager().getLastKnownLocation("network");
                } else {
                    lastKnownLocation = null;
                }
                if (!PermissionUtils.isLocationCoarse(LocationContext.getContext())) {
                    location = SystemHelper.getLocaitionManager().getLastKnownLocation("gps");
                }
                if (lastKnownLocation == null || !GeoUtils.isLatLngCorrect(false, lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude(), lastKnownLocation.getAccuracy())) {
                    lastKnownLocation = null;
                }
                if (location != null && GeoUtils.isLatLngCorrect(true, location.getLatitude(), location.getLongitude(), location.getAccuracy()) && (lastKnownLocation == null || (location.getTime() >= lastKnownLocation.getTime() && location.getAccuracy() <= 50.0f))) {
                    lastKnownLocation = location;
                }
                if (lastKnownLocation == null && SystemHelper.getLocaitionManager().isProviderEnabled("fused")) {
                    lastKnownLocation = SystemHelper.getLocaitionManager().getLastKnownLocation("fused");
                }
                if (lastKnownLocation != null) {
                    // A fix is tagged gps only when its own provider is gps; a fused fix from any
                    // other provider is tagged network.
                    if ("gps".equals(lastKnownLocation.getProvider())) {
                        return TypeConverter.transLocation(lastKnownLocation, "gps", 0, -999, false, false, 0L);
                    }
                    return TypeConverter.transLocation(lastKnownLocation, "network", 1, -7, false, false, 0L);
                }
            }
        } catch (Throwable t) {
            LogUtils.d(t);
        }
        return null;
    }

    @Override
    public boolean requestUpdates(AmapLocationListener amapLocationListener, Looper looper) {
        this.mAmapLocationListener = amapLocationListener;
        if (!this.mStart) {
            this.mStart = true;
            boolean isLocationCoarse = PermissionUtils.isLocationCoarse(LocationContext.getContext());
            startNlp(isLocationCoarse);
            if (!isLocationCoarse) {
                startGnss();
            }
        }
        return false;
    }

    @Override
    public boolean removeUpdates(AmapLocationListener amapLocationListener) {
        if (this.mStart) {
            this.mStart = false;
            getHandler().removeCallbacks(null);
            stopNlp();
            stopGnss();
            return true;
        }
        return true;
    }

    @Override
    public void onListenChanged() {
    }
}
