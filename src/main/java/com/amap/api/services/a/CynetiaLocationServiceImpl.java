/*
 * Adapts the app location service to ILocationService through two listener paths. "Current"
 * listeners are wrapped in passive forwarders that throttle delivery per listener, using
 * lastUpdateTimes and a gap of more than 1000 ms. "Original" listeners are wrapped in
 * OriginalLocationForwarder, whose interval is set on the forwarder itself. The maps keep each
 * registered forwarder so that removal can unregister that same object. getCurrentOriginalLocation
 * registers an OriginalLocationObserver on its first call and prefers cachedLocation, which
 * applyLocation fills; otherwise it falls back to a freshly offset original fix.
 */
package com.amap.api.services.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.NonNull;

import com.amap.AppInterfaces;
import com.amap.location.api.listener.LocationRequestPassiveListener;
import com.amap.location.type.location.Location;
import com.amap.location.type.location.LocationMatch;
import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.navisdk.utils.LocationUtils;
import com.cynetia.solution.service.interfaces.ILocationChangeListener;
import com.cynetia.solution.service.interfaces.ILocationService;
import com.cynetia.solution.service.interfaces.attribute.CynetiaLocation;

import java.util.HashMap;

public final class CynetiaLocationServiceImpl implements ILocationService {

    private static final String LOCATION_SOURCE = "cynetia";
    private static final long MIN_UPDATE_INTERVAL_MS = 1000;

    /**
     * Keyed by the caller's listener; the value is the exact forwarder handed to the location
     * service.
     */
    public final HashMap<ILocationChangeListener, LocationRequestPassiveListener> passiveListeners = new HashMap<>();
    public final HashMap<ILocationChangeListener, LocationRequestPassiveListener> originalListeners = new HashMap<>();
    /**
     * Last delivery time per listener in milliseconds, seeded with 0 so the first update always
     * passes.
     */
    public final HashMap<ILocationChangeListener, Long> lastUpdateTimes = new HashMap<>();

    /**
     * Written by applyLocation and read by getCurrentOriginalLocation; volatile so the write is
     * visible across threads.
     */
    public volatile CynetiaLocation cachedLocation = null;
    /**
     * Set before the observer is registered, so later calls skip the registration.
     */
    public volatile boolean originalObserverAdded = false;

    @Override
    public synchronized void addCurrentLocationChangeListener(@NonNull ILocationChangeListener listener) {
        lastUpdateTimes.put(listener, 0L);

        LocationRequestPassiveListener forwarder = new LocationRequestPassiveListener(LOCATION_SOURCE) {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    // A null location throws NullPointerException here, which the catch swallows,
                    // so null updates never reach the listener.
                    location.toString();
                    long now = System.currentTimeMillis();
                    Long normalObj = lastUpdateTimes.get(listener);
                    long normalLast = normalObj != null ? normalObj : 0L;
                    // Example: last delivery at 10000 ms; an update at 10800 (800 ms later) is
                    // skipped, one at 11001 is delivered. A gap of exactly 1000 is skipped.
                    if (now - normalLast > MIN_UPDATE_INTERVAL_MS) {
                        listener.onLocationChanged(new CynetiaLocation(location));
                        // The timestamp is stored only after the listener returns, so if the
                        // listener throws, the next update is not throttled.
                        lastUpdateTimes.put(listener, now);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        };

        AppInterfaces.getLocationService().requestLocationPassive(forwarder);
        // removeCurrentLocationChangeListener looks this entry up; without it the forwarder could
        // not be unregistered.
        passiveListeners.put(listener, forwarder);
    }

    @Override
    public synchronized void removeCurrentLocationChangeListener(ILocationChangeListener listener) {
        // An unknown listener finds no forwarder and the call does nothing.
        LocationRequestPassiveListener forwarder = passiveListeners.get(listener);
        if (forwarder != null) {
            AppInterfaces.getLocationService().removeLocationObserver(forwarder);
            passiveListeners.remove(listener);
            lastUpdateTimes.remove(listener);
        }
    }

    @Override
    public synchronized void addOriginalLocationChangeListener(ILocationChangeListener listener) {

        OriginalLocationForwarder forwarder = new OriginalLocationForwarder(listener);
        // Throttling for this path is left to the forwarder's update interval rather than a
        // timestamp check like the current-location path uses.
        forwarder.setUpdateInterval(MIN_UPDATE_INTERVAL_MS);

        AppInterfaces.getLocationService().addOriginalLocationObserver(forwarder);
        originalListeners.put(listener, forwarder);
    }

    @Override
    public synchronized void removeOriginalLocationChangeListener(ILocationChangeListener listener) {
        LocationRequestPassiveListener forwarder = originalListeners.get(listener);
        if (forwarder != null) {
            AppInterfaces.getLocationService().removeOriginalLocationObserver(forwarder);
            originalListeners.remove(listener);
        }
    }

    @Override
    public CynetiaLocation getCurrentLocation(boolean returnLastKnownIfUnavailable) {

        // A null result means no location is available and is returned as null.
        Location location = LocationUtils.getCurrentLocation(returnLastKnownIfUnavailable);
        if (location == null) {
            return null;
        }

        // A LocationMatch goes to its own CynetiaLocation constructor overload.
        if (location instanceof LocationMatch) {
            LocationMatch locationMatch = (LocationMatch) location;
            return new CynetiaLocation(locationMatch);
        } else {
            return new CynetiaLocation(location);
        }
    }

    @Override
    public CynetiaLocation getCurrentOriginalLocation() {

        if (!originalObserverAdded) {
            originalObserverAdded = true;

            OriginalLocationObserver cachedObserver = new OriginalLocationObserver(this);
            cachedObserver.setUpdateInterval(MIN_UPDATE_INTERVAL_MS);
            AppInterfaces.getLocationService().addOriginalLocationObserver(cachedObserver);
        }

        // Reads the volatile field once so the null check and the return see the same object.
        CynetiaLocation location = cachedLocation;
        if (location != null) {
            return location;
        }

        Location originalLocation = LocationUtils.getOriginalLocation();

        if (originalLocation == null) {
            return null;
        }

        // This fallback gets the offset but is not cached, and it lacks the update time and
        // network fields that applyLocation sets.
        location = new CynetiaLocation(originalLocation);
        applyGcj02Offset(location);
        return location;
    }

    private static void applyGcj02Offset(CynetiaLocation location) {
        try {
            // Index 0 is taken as latitude and index 1 as longitude; a null or shorter array, or
            // an exception, leaves the coordinates unchanged.
            double[] latlng = AppInterfaces.getLocationService().getOffsetLatlng(location.getLatitude(), location.getLongitude());

            if (latlng != null && latlng.length >= 2) {
                location.setLatitude(latlng[0]);
                location.setLongitude(latlng[1]);
            }
        } catch (Exception e) {

            SExceptionLog.e("CynetiaLocationServiceImpl", "applyGcj02Offset", e, true);
        }
    }

    public static void applyLocation(CynetiaLocationServiceImpl service, Location location) {
        if (location == null) {
            return;
        }

        CynetiaLocation sl = new CynetiaLocation(location);
        // The update time is the moment of this call, not a time taken from the fix.
        sl.setUpdateTime(System.currentTimeMillis());
        sl.setLocationOn(AppInterfaces.getLocationService().isLocationOn());
        sl.setAppCanLocation(AppInterfaces.getLocationService().appCanLocation());

        boolean hasNetworkConnectivity = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AdapterEnv.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // From API 23 only Wi-Fi or cellular transport counts, so an active network with
                // neither reports false; older versions use NetworkInfo.isConnected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork == null) {
                        hasNetworkConnectivity = false;
                    } else {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (capabilities == null) {
                            hasNetworkConnectivity = false;
                        } else {
                            hasNetworkConnectivity = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        }
                    }
                } else {
                    if (connectivityManager.getActiveNetworkInfo() == null) {
                        hasNetworkConnectivity = false;
                    } else {
                        hasNetworkConnectivity = connectivityManager.getActiveNetworkInfo().isConnected();
                    }
                }
            }
        } catch (Exception ignored) {

        }
        // Any exception above leaves the flag false.
        sl.setHasNetworkConnectivity(hasNetworkConnectivity);
        applyGcj02Offset(sl);
        // Published after every field and the offset are set, so readers of the volatile field see
        // a complete object.
        service.cachedLocation = sl;
    }

    /**
     * Forwards each non-null update without its own time check; a null update is dropped through
     * the same exception catch.
     */
    public static final class OriginalLocationForwarder extends LocationRequestPassiveListener {
        public final ILocationChangeListener listener;

        public OriginalLocationForwarder(ILocationChangeListener listener) {
            super("cynetia");
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            try {
                location.toString();
                listener.onLocationChanged(new CynetiaLocation(location));
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
