/*
 * Routes system location fixes to registered NlpLocatorBase clients, and turns the Android
 * LocationManager's GPS and network updates on or off according to what those clients ask for.
 * Each locator gets a LocationHandler on a given looper; the handler filters messages by provider
 * and may convert coordinates before calling onLocation. onChanged rescans all registered
 * locators, writes a debug summary, and registers or removes each provider's listener on the
 * SystemLocationService singleton, using its requested flags to avoid registering a provider
 * twice.
 */
package com.amap.api.services.support;

import android.location.Location;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.valdevia.global.AMapAppGlobal;

import java.util.HashSet;

import unnamed.LocationProviderType;

public final class LocationRequestDispatcher extends ListenerRegistry {
    /**
     * Rebuilt from scratch on every onChanged call; holds a readable dump of the current locators.
     */
    public final StringBuilder debugInfo = new StringBuilder();

    @Override
    public final boolean accepts(Object key) {
        NlpLocatorBase locator = (NlpLocatorBase) key;
        // Every key is accepted; the cast only enforces the key type.
        return true;
    }

    public final class LocationHandler extends TypedHandler<NlpLocatorBase> {
        public LocationHandler(NlpLocatorBase payload, Looper looper) {
            super(payload, looper);
        }

        @Override
        public final void handleMessage(Message message) {
            if (message != null) {
                try {
                    Object obj = message.obj;
                    if (obj instanceof Location) {
                        Location location = (Location) obj;
                        int what = message.what;
                        // 1: gps fix, 2: network fix
                        if (what == 1) {
                            // A GPS fix reaches only locators listening to GPS or ALL. For any
                            // other listener it falls through to the network check below, which
                            // fails, so the fix is dropped.
                            if (this.payload.listener == LocationProviderType.GPS || this.payload.listener == LocationProviderType.ALL) {
                                // When the locator is ready, the coordinates are replaced in place
                                // by CoordinateConverter.convertIfOutsideChina, whose returned
                                // array holds latitude and then longitude.
                                if (this.payload.ready) {
                                    double[] dArr = CoordinateConverter.convertIfOutsideChina(location.getLatitude(), location.getLongitude());
                                    location.setLatitude(dArr[0]);
                                    location.setLongitude(dArr[1]);
                                }
                                this.payload.onLocation(location);
                                return;
                            }
                        }
                        if (what == 2) {
                            // Network fixes likewise go only to NLP or ALL locators.
                            if (this.payload.listener == LocationProviderType.NLP || this.payload.listener == LocationProviderType.ALL) {
                                if (this.payload.ready) {
                                    double[] dArr = CoordinateConverter.convertIfOutsideChina(location.getLatitude(), location.getLongitude());
                                    location.setLatitude(dArr[0]);
                                    location.setLongitude(dArr[1]);
                                }
                                this.payload.onLocation(location);
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.getStackTraceString(e);
                }
            }
        }
    }

    @Override
    public final TypedHandler createHolder(Object key, Looper looper) {
        // Creates one handler per locator, bound to the supplied looper so callbacks run on that
        // looper's thread.
        NlpLocatorBase locator = (NlpLocatorBase) key;
        return new LocationHandler(locator, looper);
    }

    @Override
    public final synchronized void onChanged() {
        this.debugInfo.setLength(0);
        this.debugInfo.append("sys loc req info:").append("[");
        for (NlpLocatorBase locator : (HashSet<NlpLocatorBase>) getKeys()) {
            if (locator != null) {
                this.debugInfo.append(locator.toString()).append(",").append(locator.name).append(",").append(locator.listener).append(",").append(locator.ready).append(",").append(locator.started).append(",").append("**");
            }
        }
        this.debugInfo.append("]");
        int gpsCount = 0;
        int netCount = 0;
        int allCount = 0;
        // Counts locators by listener type; an ALL locator needs both providers.
        for (NlpLocatorBase locator : (HashSet<NlpLocatorBase>) getKeys()) {
            switch (locator.listener) {
                case GPS:
                    gpsCount++;
                    break;
                case NLP:
                    netCount++;
                    break;
                case ALL:
                    allCount++;
                    break;
                default:
                    break;
            }
        }
        boolean needGps = gpsCount > 0;
        boolean needNet = netCount > 0;
        boolean needAll = allCount > 0;
        // E.g. one GPS locator and no others gives needGps true and needNet false, so GPS updates
        // start and any network registration is removed.
        if (needGps || needAll) {
            SystemLocationService service = SystemLocationService.getInstance();
            try {
                // Requests updates only when they are not already requested and location
                // permission is held. Without permission the flag stays false, so a later
                // onChanged retries.
                if (!service.gpsRequested && LocationPermissionChecker.hasLocationPermission(AMapAppGlobal.getApplication())) {
                    Looper looper = service.looper;
                    // Asks for an update every 1000 ms with no minimum distance, delivered on the
                    // service's looper, or on its default looper when that is null.
                    service.locationManager.requestLocationUpdates("gps", 1000L, 0.0F, service.gpsListener, looper == null ? service.defaultLooper : looper);
                    service.gpsRequested = true;
                }
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        } else {
            SystemLocationService service = SystemLocationService.getInstance();
            try {
                // Removes the GPS listener only when the flag says it was requested, then clears
                // the flag so the next need registers it again.
                if (service.gpsRequested) {
                    service.locationManager.removeUpdates(service.gpsListener);
                    service.gpsRequested = false;
                }
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        }
        if (needNet || needAll) {
            SystemLocationService service = SystemLocationService.getInstance();
            try {
                if (!service.networkRequested && LocationPermissionChecker.hasLocationPermission(AMapAppGlobal.getApplication())) {
                    Looper looper = service.looper;
                    // Makes the same 1000 ms, zero-distance request for the network provider.
                    service.locationManager.requestLocationUpdates("network", 1000L, 0.0F, service.networkListener, looper == null ? service.defaultLooper : looper);
                    service.networkRequested = true;
                }
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        } else {
            SystemLocationService service = SystemLocationService.getInstance();
            try {
                if (service.networkRequested) {
                    service.locationManager.removeUpdates(service.networkListener);
                    service.networkRequested = false;
                }
            } catch (Throwable e) {
                Log.getStackTraceString(e);
            }
        }
    }
}
