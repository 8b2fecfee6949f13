/*
 * Serves the location-service interface from the main process by forwarding a few calls to a
 * location plugin; most other methods have empty bodies or return fixed defaults such as false, 0,
 * null or an empty string. setOutterUse stores a tag and posts the outer-use switch,
 * requestLocationUpdates wraps a caller's listener in an Android LocationListener and asks for
 * outer-use updates under that tag, and removeLocationObserver posts their removal.
 * getLatestLocation converts the plugin's newest location and caches the copy. Each method that
 * reaches the plugin first passes canUseInThisProcess.
 */
package com.amap.api.services.support;

import com.amap.api.services.a.LocationPluginManager;

import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.service.AMapServiceHelper;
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
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.bundle.location.pluginapi.IPluginLocationService;
import com.autonavi.common.utils.DebugConstant;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class OuterUseLocationService implements ILocationService {

    /**
     * Singleton instance, volatile so the double-checked locking in getInstance() publishes a fully built
     * object.
     */
    public static volatile OuterUseLocationService instance = null;

    /**
     * Requests, removals and the outer-use switch are posted through this handler, so they run on
     * the main thread whichever thread called in.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds one Android wrapper per caller listener; a repeated request for the same listener
     * removes the old entry before putting the new one.
     */
    public final ConcurrentHashMap<LocationRequestListener, LocationListener> listeners = new ConcurrentHashMap<>();

    // Copy of the latest plugin location with offset coordinates applied.
    public Location offsetLocation;

    // Tag given to setOutterUse; updates are only requested once it is set.
    public String outerUseTag;

    /**
     * Status observers are not supported; registration is ignored.
     */
    @Override // com.amap.location.api.ILocationService
    public final void addLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void addOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
    }

    /**
     * Reports false without checking any permission or setting.
     */
    @Override // com.amap.location.api.ILocationService
    public final boolean appCanLocation() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final void destroy() {
        // Only the process accepted by canUseInThisProcess() may touch the plugin; in other processes the call is
        // ignored, and debug builds throw.
        if (canUseInThisProcess()) {
            // When the plugin manager has no plugin service, the call goes to AMapServiceHelper
            // for the application; requestLocationUpdates and the posted tasks use the same
            // fallback. Unlike those, destroy runs on the caller's thread.
            LocationPluginManager instance = LocationPluginManager.getInstance();
            IPluginLocationService iPluginLocationService = instance.pluginService;
            if (iPluginLocationService != null) {
                iPluginLocationService.onDestroy();
            } else {
                AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).onDestroy();
            }
        }
    }

    @Override // com.amap.location.api.ILocationService
    public final void enableUseSystemLocation(boolean z) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void enableUseSystemSignal(boolean z) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void fakeNetworkLocation(boolean z) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void fakeRtkLocation(boolean z) {
    }

    /**
     * Returns 0 without using the coordinates.
     */
    @Override // com.amap.location.api.ILocationService
    public final double getBearing(double d, double d2, double d3, double d4) {
        return 0.0d;
    }

    @Override // com.amap.location.api.ILocationService
    public final float getCurrentDeviceHeading() {
        return 0.0f;
    }

    /**
     * Returns 0 without using the coordinates.
     */
    @Override // com.amap.location.api.ILocationService
    public final double getDistance(double d, double d2, double d3, double d4) {
        return 0.0d;
    }

    @Override // com.amap.location.api.ILocationService
    public final int getFixSatelliteCount() {
        return 0;
    }

    /**
     * History queries return null rather than an empty string.
     */
    @Override // com.amap.location.api.ILocationService
    public final String getHistoryPointsFromLocEngine() {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final String getHistoryTrace() {
        return null;
    }

    @Nullable
    @Override // com.amap.location.api.ILocationService
    public final JSONObject getInitParams(@Nullable Map<String, String> map) {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final Location getLatestLocation() {
        Location latestLocation = getLatestLocation(0);
        // Never returns null to callers; falls back to FallbackLocationProvider.getLocation() when no plugin location is available
        // yet.
        return latestLocation == null ? FallbackLocationProvider.getLocation() : latestLocation;
    }

    /**
     * GNSS and satellite lists come back as null, not empty, so callers must check for null.
     */
    @Override // com.amap.location.api.ILocationService
    public final List<Location> getLatestGnssLocationList() {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final Location getLatestOriginalLocation() {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final double[] getOffsetLatlng(double d, double d2) {
        // Delegates coordinate offsetting to LocationCoordinateUtil.convertIfOutsideChina, the same conversion applied to cached plugin
        // locations.
        return LocationCoordinateUtil.convertIfOutsideChina(d, d2);
    }

    @Override // com.amap.location.api.ILocationService
    public final List<Satellite> getSatelliteList() {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final int getSystemHighLocationMode() {
        return 0;
    }

    @Override // com.amap.location.api.ILocationService
    public final int getSystemLocationMode() {
        return 0;
    }

    /**
     * The version is reported as an empty string.
     */
    @Override // com.amap.location.api.ILocationService
    public final String getVersion() {
        return "";
    }

    /**
     * Empty: getInstance builds the object and each plugin call looks up LocationPluginManager
     * when it runs.
     */
    @Override // com.amap.location.api.ILocationService
    public final void init() {
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean isAirPressureAvailable() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean isGnssLocating() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean isGnssOn() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean isLocating() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean isLocationDim() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean isLocationOn() {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final void notifyEventChanged(int i, int i2) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void notifyFeedback(long j) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void notifyForegroundServiceByNavi(boolean z) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void notifyMagnetometerInterfere() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void notifyPermissionChanged() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void notifySceneChanged(int i, boolean z) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void pageChanged(Object obj) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void registerSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void removeLocationStatusObserver(ILocationStatusListener iLocationStatusListener) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void removeNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void removeOriginalLocationObserver(LocationRequestPassiveListener locationRequestPassiveListener) {
    }

    /**
     * Returns 0 without requesting a callback.
     */
    @Override // com.amap.location.api.ILocationService
    public final long requestCallBackPos(int i) {
        return 0;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean requestCell(boolean z, long j, ISignalListener iSignalListener) {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final void requestLocationOnce(LocationRequestOnceListener locationRequestOnceListener, int i) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void requestLocationPassive(LocationRequestPassiveListener locationRequestPassiveListener) {
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean requestNetWorkLocationUpdates(INetworkLocationListener iNetworkLocationListener, int i, boolean z) {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final void requestPcd(IPcdListener iPcdListener) {
    }

    /**
     * Returns null and never calls the listener.
     */
    @Override // com.amap.location.api.ILocationService
    public final VALocationResult requestVALocationDiscern(IVALocationDiscernListener iVALocationDiscernListener) {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean requestWifi(boolean z, long j, ISignalListener iSignalListener) {
        return false;
    }

    /**
     * The command is ignored and null is returned.
     */
    @Override // com.amap.location.api.ILocationService
    public final String sendCommand(int i, String str) {
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final void setFeedbackInfo(String str) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void startLaneLocation() {
    }

    /**
     * Main and lane location start and stop are no-ops; updates reach callers only through
     * requestLocationUpdates.
     */
    @Override // com.amap.location.api.ILocationService
    public final void startMainLocation(String str, int i) {
    }

    @Override // com.amap.location.api.ILocationService
    public final boolean startReplaySignal(String str, boolean z) {
        return false;
    }

    @Override // com.amap.location.api.ILocationService
    public final void stopLaneLocation() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void stopMainLocation(String str) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void stopReplaySignal() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void unregisterSatelliteStatusCallback(IGnssSatelliteListener iGnssSatelliteListener) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void vAppAsyncExecute() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void vAppCreate() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void vAppEnterForeBack(boolean z) {
    }

    @Override // com.amap.location.api.ILocationService
    public final void vAppPause() {
    }

    @Override // com.amap.location.api.ILocationService
    public final void removeLocationObserver(LocationRequestListener locationRequestListener) {
        // The listener argument is not consulted; the posted task asks the plugin to remove
        // outer-use updates as a whole.
        if (canUseInThisProcess()) {
            this.mainHandler.post(new RemoveOuterUpdatesTask());
        }
    }

    @Override // com.amap.location.api.ILocationService
    public final void requestLocationUpdates(final LocationRequestListener locationRequestListener) {
        // Off the main process nothing happens; otherwise the work runs later on the main thread,
        // so outerUseTag is read when the task runs, not when this method is called.
        if (canUseInThisProcess()) {
            this.mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    // Registration happens only if setOutterUse has stored a non-empty tag by the
                    // time the task runs and the listener is not null; otherwise the request is
                    // dropped without notice.
                    if (!TextUtils.isEmpty(OuterUseLocationService.this.outerUseTag) && locationRequestListener != null) {
                        synchronized (OuterUseLocationService.this.listeners) {
                            // Drops any earlier wrapper for this listener so the map keeps one
                            // wrapper per listener.
                            OuterUseLocationService.this.listeners.remove(locationRequestListener);
                            LocationListener locationListener = new LocationListener() {

                                @Override // android.location.LocationListener
                                public final void onStatusChanged(String str, int i, Bundle bundle) {
                                }

                                @Override // android.location.LocationListener
                                public final void onProviderEnabled(String str) {
                                }

                                @Override // android.location.LocationListener
                                public final void onProviderDisabled(String str) {
                                }

                                @Override // android.location.LocationListener
                                public final void onLocationChanged(@NonNull android.location.Location location) {
                                    // The Android location passed in is ignored; the caller
                                    // receives getLatestLocation() instead, the converted plugin
                                    // location or the fallback provider's, and nothing is sent if
                                    // that is null.
                                    com.amap.location.type.location.Location latestLocation = OuterUseLocationService.this.getLatestLocation();
                                    if (latestLocation != null) {
                                        locationRequestListener.onLocationChanged(latestLocation);
                                    }
                                }
                            };
                            OuterUseLocationService.this.listeners.put(locationRequestListener, locationListener);
                            LocationPluginManager instance = LocationPluginManager.getInstance();
                            String str = OuterUseLocationService.this.outerUseTag;
                            int locationMode = locationRequestListener.getLocationMode();
                            // Maps the listener's location mode to the mode value of the outer-use request.
                            int i = 2;
                            // Mode 1 keeps 2, mode 2 gives 1, modes 3 and 4 give 7, and any other
                            // mode gives 0; a listener reporting mode 4 is therefore requested
                            // with mode 7.
                            if (locationMode != 1) {
                                if (locationMode != 2) {
                                    if (locationMode == 3 || locationMode == 4) {
                                        i = 7;
                                    } else {
                                        i = 0;
                                    }
                                } else {
                                    i = 1;
                                }
                            }
                            long updateInterval = locationRequestListener.getUpdateInterval();
                            IPluginLocationService iPluginLocationService = instance.pluginService;
                            if (iPluginLocationService != null) {
                                // Passes the tag, the mapped mode, the listener's own interval and
                                // the constant 1000.0f, with the wrapper as callback; the helper
                                // below gets the same arguments.
                                iPluginLocationService.requestOutterUseLocationUpdates(str, i, updateInterval, 1000.0f, locationListener);
                            } else {
                                AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).requestOutterUseLocationUpdates(str, i, updateInterval, 1000.0f, locationListener);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Double-checked locking on the class object: the first caller creates the instance inside the
     * lock, and later calls return it without locking.
     */
    public static OuterUseLocationService getInstance() {
        if (instance == null) {
            synchronized (OuterUseLocationService.class) {
                if (instance == null) {
                    instance = new OuterUseLocationService();
                }
            }
        }
        return instance;
    }

    // Whether the current process may use this service; debug builds fail fast otherwise.
    public static boolean canUseInThisProcess() {
        // A debug build throws in a non-main process, naming the current process; a release build
        // returns false there and each caller silently skips its work.
        if (DebugConstant.DEBUG && !MainProcessChecker.isMainProcess(AMapAppGlobal.getApplication())) {
            throw new RuntimeException("should not use in other process!!! current process is :" + ProcessNames.processName(AMapAppGlobal.getApplication()));
        } else if (MainProcessChecker.isMainProcess(AMapAppGlobal.getApplication())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The int argument is not used; the result is the cached converted copy of the plugin
     * location.
     */
    @Override // com.amap.location.api.ILocationService
    public final Location getLatestLocation(int i) {
        if (!canUseInThisProcess()) {
            return null;
        }
        // Until LocationPluginManager reports ready, a refresh is posted to the main thread and
        // null is returned; getLatestLocation() then falls back to FallbackLocationProvider.getLocation().
        if (LocationPluginManager.initialized) {
            Location location = LocationPluginManager.getInstance().getLocation();
            // A new converted copy is made only when the plugin has a location and there is no
            // cache yet or the UTC time or provider differs from the cached one. A repeat of the
            // same fix reuses the cache, so coordinates are converted once per new fix; a null
            // plugin location returns the previous cache, which may itself be null.
            if (!(location == null || (this.offsetLocation != null && (location == null || (location.getLocationUtcTime() == this.offsetLocation.getLocationUtcTime() && location.getProvider().equals(this.offsetLocation.getProvider())))))) {
                // Builds a new Location from the plugin one, then replaces only latitude and
                // longitude with the converted pair, index 0 being latitude and index 1 longitude.
                Location location2 = new Location(location);
                double[] convertIfOutsideChina = LocationCoordinateUtil.convertIfOutsideChina(location.getLatitude(), location.getLongitude());
                location2.setLatitude(convertIfOutsideChina[0]);
                location2.setLongitude(convertIfOutsideChina[1]);
                this.offsetLocation = location2;
            }
            return this.offsetLocation;
        }
        this.mainHandler.post(new LocationRefreshTask());
        return null;
    }

    @Override // com.amap.location.api.ILocationService
    public final void setOutterUse(String str, boolean z) {
        // The tag is stored at once, even when z is false, so later requestLocationUpdates tasks
        // see it; the plugin's outer-use switch is changed on the main thread.
        if (canUseInThisProcess()) {
            this.outerUseTag = str;
            this.mainHandler.post(new SetOuterUseTask(z));
        }
    }

    /**
     * Posted from getLatestLocation while LocationPluginManager is not ready; calls
     * LocationPluginManager.getInstance().getLocation() on the main thread and discards the result.
     */
    public static final class LocationRefreshTask implements Runnable {

        @Override
        public final void run() {
            LocationPluginManager.getInstance().getLocation();
        }
    }

    /**
     * Posted by removeLocationObserver; removes outer-use updates through the plugin service, or
     * through AMapServiceHelper when there is none.
     */
    public static final class RemoveOuterUpdatesTask implements Runnable {

        @Override
        public final void run() {
            LocationPluginManager instance = LocationPluginManager.getInstance();
            IPluginLocationService iPluginLocationService = instance.pluginService;
            if (iPluginLocationService != null) {
                iPluginLocationService.removeOutterUpdates();
            } else {
                AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).removeOutterUpdates();
            }
        }
    }

    /**
     * Carries the flag from setOutterUse to the main thread, where it goes to the plugin service
     * or, lacking one, to the helper.
     */
    public static final class SetOuterUseTask implements Runnable {
        public final boolean outerUse;

        public SetOuterUseTask(boolean z) {
            this.outerUse = z;
        }

        @Override
        public final void run() {
            LocationPluginManager instance = LocationPluginManager.getInstance();
            boolean z = this.outerUse;
            IPluginLocationService iPluginLocationService = instance.pluginService;
            if (iPluginLocationService != null) {
                iPluginLocationService.setOutterUse(z);
            } else {
                AMapServiceHelper.getInstance(AMapAppGlobal.getApplication()).setOutterUse(z);
            }
        }
    }
}
