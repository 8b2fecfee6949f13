/*
 * Serves the location interface from Android's LocationManager, with a lazily created shared
 * instance handed out by getInstance(). Building an instance starts a "sys_loc" handler thread and
 * resolves the system LocationManager from the application context. Location reads go through
 * lastKnownLocation, which picks a provider's last fix, copies it and can shift its coordinates.
 * getLatestLocation(int) converts that fix into the app's location type, and getLatestLocation()
 * adds a fallback provider on top. The listeners i and j push updates into latestUpdates tagged 1
 * and 2, and the remaining interface methods keep no state and return fixed values.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.CoordinateConverter;
import com.amap.api.services.support.FallbackLocationProvider;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.location.api.ILocationService;
import com.amap.location.api.define.VALocationResult;
import com.amap.location.api.listener.IGnssSatelliteListener;
import com.amap.location.api.listener.ILocationStatusListener;
import com.amap.location.api.listener.INetworkLocationListener;
import com.amap.location.api.listener.IPcdListener;
import com.amap.location.api.listener.ISignalListener;
import com.amap.location.api.listener.IVALocationDiscernListener;
import com.amap.location.api.listener.LocationRequestListener;
import com.amap.location.api.listener.LocationRequestOnceListener;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.gnss.Satellite;
import com.valdevia.global.AMapAppGlobal;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * {@link ILocationService} backed by the standard Android {@link LocationManager}.
 *
 * <p>Only the last-known-location queries do real work; the other calls are no-ops.</p>
 */
public final class PlatformLocationService implements ILocationService {
    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully constructed instance.
     */
    public static volatile PlatformLocationService instance;
    public Handler workHandler;
    public Looper workLooper;
    public boolean c = false;
    public boolean d = false;
    /**
     * Forwards updates to latestUpdates.update with code 1. Errors are caught so a failing consumer cannot break
     * LocationManager's callback dispatch.
     */
    public final LocationListener i = new LocationListener() {
        @Override
        public final void onLocationChanged(@NonNull Location location) {
            try {
                PlatformLocationService.this.latestUpdates.update(1, location);
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
        }
    };
    /**
     * Mirrors i but passes code 2 to latestUpdates.update, so updates from the two listeners stay
     * distinguishable downstream; failures are caught for the same reason as in i.
     */
    public final LocationListener j = new LocationListener() {
        @Override
        public final void onLocationChanged(@NonNull Location location) {
            try {
                PlatformLocationService.this.latestUpdates.update(2, location);
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        }

        @Override
        public final void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public final void onProviderEnabled(String provider) {
        }

        @Override
        public final void onProviderDisabled(String provider) {
        }
    };
    /**
     * Both listeners write here. It is created together with the service, so it already exists
     * before either listener's callback can reach it.
     */
    public final LatestSystemLocations latestUpdates = new LatestSystemLocations();
    /**
     * Resolved once while the instance is being built, so AMapAppGlobal.getApplication() must
     * already return the application at that point. Going through the application context keeps
     * this long-lived instance from holding a shorter-lived context.
     */
    public final LocationManager locationManager = (LocationManager) AMapAppGlobal.getApplication().getApplicationContext()
            .getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    public final Looper mainLooper = Looper.getMainLooper();
    public final Handler mainHandler = new Handler(mainLooper);

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing first callers from each constructing one, which would start two
     * sys_loc threads.
     */
    public static PlatformLocationService getInstance() {
        if (instance == null) {
            synchronized (PlatformLocationService.class) {
                if (instance == null) {
                    instance = new PlatformLocationService();
                }
            }
        }
        return instance;
    }

    /**
     * workHandler and workLooper are set asynchronously on the "sys_loc" thread and stay null until its looper is
     * prepared.
     */
    public PlatformLocationService() {
        (new HandlerThread("sys_loc") {
            // Runs on the sys_loc thread itself just before it starts looping, so workHandler
            // posts work to that thread; until this runs, both fields are null.
            @Override
            public final void onLooperPrepared() {
                PlatformLocationService.this.workLooper = Looper.myLooper();
                PlatformLocationService.this.workHandler = new Handler(PlatformLocationService.this.workLooper);
            }
        }).start();
    }

    @Override
    public final void init() {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setOutterUse(String name, boolean enabled) {
    }

    /**
     * Returns null for every command and argument, so callers must treat a null reply as a normal
     * answer.
     */
    @Override
    public final String sendCommand(int command, String args) {
        return null;
    }

    @Override
    public final void enableUseSystemLocation(boolean enabled) {
    }

    @Override
    public final void requestLocationPassive(LocationRequestPassiveListener listener) {
    }

    @Override
    public final void removeLocationObserver(LocationRequestListener locationRequestListener) {
    }

    @Override
    public final void addOriginalLocationObserver(LocationRequestPassiveListener listener) {
    }

    @Override
    public final void removeOriginalLocationObserver(LocationRequestPassiveListener listener) {
    }

    @Override
    public final void addLocationStatusObserver(ILocationStatusListener listener) {
    }

    @Override
    public final void registerSatelliteStatusCallback(final IGnssSatelliteListener listener) {
    }

    @Override
    public final void unregisterSatelliteStatusCallback(IGnssSatelliteListener listener) {
    }

    @Override
    public final void removeLocationStatusObserver(ILocationStatusListener listener) {
    }

    @Override
    public final void requestLocationOnce(final LocationRequestOnceListener listener,
                                          int type) {
    }

    @Override
    public final VALocationResult requestVALocationDiscern(final IVALocationDiscernListener listener) {
        return null;
    }

    @Override
    public final void pageChanged(Object page) {
    }

    @Override
    public final void vAppAsyncExecute() {
    }

    @Override
    public final void vAppCreate() {
    }

    @Override
    public final void vAppPause() {
    }

    @Override
    public final void vAppEnterForeBack(boolean foreground) {
    }

    @Override
    public final void notifySceneChanged(int scene, boolean enabled) {
    }

    @Override
    public final void notifyEventChanged(int event, int value) {
    }

    @Override
    public final void notifyPermissionChanged() {
    }

    @Override
    public final void notifyMagnetometerInterfere() {
    }

    @Override
    public final int getSystemLocationMode() {
        return 0;
    }

    @Override
    public final void notifyFeedback(long time) {
    }

    @Override
    public final void setFeedbackInfo(String info) {
    }

    @Override
    public final double getDistance(double lat1, double lon1, double lat2, double lon2) {
        return 0.0D;
    }

    @Override
    public final double getBearing(double lat1, double lon1, double lat2, double lon2) {
        return 0.0D;
    }

    @Override
    public final float getCurrentDeviceHeading() {
        return 0.0F;
    }

    @Override
    public final boolean appCanLocation() {
        return false;
    }

    @Override
    public final void startMainLocation(String name, int type) {
    }

    @Override
    public final void stopMainLocation(String name) {
    }

    @Override
    public final void requestLocationUpdates(final LocationRequestListener locationRequestListener) {
    }

    @Override
    public final void startLaneLocation() {
    }

    @Override
    public final void stopLaneLocation() {
    }

    @Override
    public final void enableUseSystemSignal(boolean enabled) {
    }

    @Override
    public final boolean requestWifi(final boolean enabled, long interval, final ISignalListener listener) {
        return false;
    }

    @Override
    public final boolean requestCell(final boolean enabled, long interval, final ISignalListener listener) {
        return false;
    }

    @Override
    public final boolean startReplaySignal(String path, boolean loop) {
        return false;
    }

    @Override
    public final void stopReplaySignal() {
    }

    /**
     * Returns null rather than an empty list, as do getSatelliteList, getVersion and the history
     * getters, so callers must null-check before iterating.
     */
    @Override
    public final List<com.amap.location.type.location.Location> getLatestGnssLocationList() {
        return null;
    }

    @Override
    public final List<Satellite> getSatelliteList() {
        return null;
    }

    @Override
    public final boolean isGnssOn() {
        return false;
    }

    @Override
    public final int getFixSatelliteCount() {
        return 0;
    }

    @Override
    public final String getVersion() {
        return null;
    }

    @Override
    public final long requestCallBackPos(int type) {
        return 0L;
    }

    @Override
    public final void requestPcd(final IPcdListener listener) {
    }

    @Override
    public final boolean isLocating() {
        return false;
    }

    /**
     * Returns a copy of the last known GPS, network or fused location.
     *
     * @param convert whether to convert the coordinates with {@code CoordinateConverter.convertIfOutsideChina}
     * @return the location, or {@code null} without permission or a known location
     */
    @SuppressLint({"MissingPermission"})
    @Nullable
    public final Location lastKnownLocation(boolean convert) {
        // Any Throwable from the permission check, the copy or the conversion below is caught and
        // becomes a null result, so callers see a failure the same way as "no known location".
        try {
            // Returns null early when DevicePermissionUtil.hasLocationPermission reports false for
            // the application.
            if (!DevicePermissionUtil.hasLocationPermission(AMapAppGlobal.getApplication())) {
                return null;
            } else {
                Location result = null;

                // Each provider lookup has its own catch, so a provider that throws only drops
                // that one source instead of ending the whole lookup.
                try {
                    result = locationManager.getLastKnownLocation("gps");
                } catch (Throwable ignored) {
                }

                Location locationInfo = null;
                if (result == null) {
                    try {
                        locationInfo = locationManager.getLastKnownLocation("network");
                    } catch (Throwable ignored) {
                    }
                }

                Location locationInfo2 = null;
                if (locationInfo == null) {
                    try {
                        locationInfo2 = locationManager.getLastKnownLocation("fused");
                    } catch (Throwable ignored) {
                    }
                }

                // The priority is fixed at gps, then network, then fused, with no comparison of
                // time or accuracy, so an old gps fix wins over a fresh network fix. Example: gps
                // null, network set and fused set gives the network fix.
                Location best;
                if (result == null) {
                    if (locationInfo != null) {
                        best = locationInfo;
                    } else if (locationInfo2 != null) {
                        best = locationInfo2;
                    } else {
                        best = null;
                    }
                } else {
                    best = result;
                }

                if (best == null) {
                    return null;
                } else {
                    // The coordinate change is applied to this separate copy, never to the object
                    // the provider returned.
                    Location copy = new Location(best);
                    // Only latitude and longitude are replaced; time, accuracy, speed and extras
                    // carry over unchanged from the copied fix.
                    if (convert) {
                        // convertIfOutsideChina returns the new latitude at index 0 and longitude at index 1.
                        double[] offset = CoordinateConverter.convertIfOutsideChina(best.getLatitude(), best.getLongitude());
                        copy.setLatitude(offset[0]);
                        copy.setLongitude(offset[1]);
                    }

                    return copy;
                }
            }
        } catch (Throwable e) {
            Log.getStackTraceString(e);
            return null;
        }
    }

    @Override
    public final com.amap.location.type.location.Location getLatestLocation(int locationType) {
        // locationType is not read, so every type gets the same converted last-known fix, turned
        // into the app type by SystemLocationConverter.toAppLocation; a null fix stays null.
        Location l = lastKnownLocation(true);
        return l != null ? SystemLocationConverter.toAppLocation(l) : null;
    }

    @Override
    public final com.amap.location.type.location.Location getLatestLocation() {
        com.amap.location.type.location.Location l = this.getLatestLocation(0);
        // Falls back to FallbackLocationProvider.getLocation() when no location is known, instead of returning null.
        return l != null ? l : FallbackLocationProvider.getLocation();
    }

    @Override
    public final com.amap.location.type.location.Location getLatestOriginalLocation() {
        return null;
    }

    @Override
    public final double[] getOffsetLatlng(double lat, double lon) {
        // Uses the same conversion that lastKnownLocation(true) applies, so offsets returned here
        // match the coordinates from getLatestLocation.
        return CoordinateConverter.convertIfOutsideChina(lat, lon);
    }

    @Override
    public final boolean isLocationOn() {
        return false;
    }

    @Override
    public final boolean isLocationDim() {
        return false;
    }

    public final boolean isNetworkEnabled() {
        // Any Throwable from the provider check, including a null locationManager, is read as
        // "disabled".
        try {
            return this.locationManager.isProviderEnabled("network");
        } catch (Throwable e) {
            Log.getStackTraceString(e);
            return false;
        }
    }

    @Override
    @Nullable
    public final JSONObject getInitParams(@Nullable Map<String, String> params) {
        return null;
    }

    @Override
    public final int getSystemHighLocationMode() {
        return 0;
    }

    @Override
    public final boolean requestNetWorkLocationUpdates(INetworkLocationListener listener, int interval, boolean once) {
        return false;
    }

    @Override
    public final void removeNetWorkLocationUpdates(INetworkLocationListener listener) {
    }

    @Override
    public final void notifyForegroundServiceByNavi(boolean enabled) {
    }

    @Override
    public final void fakeNetworkLocation(boolean enabled) {
    }

    @Override
    public final boolean isGnssLocating() {
        return false;
    }

    @Override
    public final boolean isAirPressureAvailable() {
        return false;
    }

    @Override
    public final void fakeRtkLocation(boolean enabled) {
    }

    @Override
    public final String getHistoryPointsFromLocEngine() {
        return null;
    }

    @Override
    public final String getHistoryTrace() {
        return null;
    }
}
