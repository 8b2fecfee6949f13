/*
 * Delayed one-shot check: checkLocationStatus starts a thread that sleeps 20 seconds, then shows a
 * toast when getPointAt(5) returns null. The branch depends on permission and on
 * isLocationEnabled. The static instance, guarded by the class lock, keeps one check alive at a
 * time. cancelLocationCheckIfNeeded stops a pending check by clearing running and interrupting the
 * sleep. isLocationEnabled requires a GPS provider, a location mode other than off and GPS
 * enabled, and on one vendor's ROM also a location permission.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.bundle.blutils.PermissionUtil;
import com.amap.bundle.utils.ui.ToastHelper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import unnamed.LocationService2;

public final class LocationCheckThread extends Thread {
    /**
     * 定位是否打开
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No location service means disabled.
        if (locationManager == null) {
            return false;
        }
        boolean locationEnabled = false;
        try {
            List<String> providers = locationManager.getAllProviders();
            // Devices without a GPS provider report false, and any exception from the settings or
            // provider calls is swallowed, leaving false.
            if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
                if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF) {
                    locationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                }
            }
        } catch (Exception e) {

        }
        if (locationEnabled) {
            String model = Build.MODEL.toUpperCase(Locale.getDefault());
            String systemName = Build.BRAND.toUpperCase(java.util.Locale.getDefault());
            boolean isMiui = false;
            // The ROM check runs only on a substring match: a model containing "MI" or "HM" (for
            // example "MIX"), or a matching brand.
            if (!TextUtils.isEmpty(model) && (model.contains("MI") || model.contains("HM")
                    || (!TextUtils.isEmpty(systemName) && systemName.contains("XIAOMI")))) {
                // Lazily creates the shared checker once under its lock.
                if (MiuiChecker.instance == null) {
                    synchronized (MiuiChecker.lock) {
                        if (MiuiChecker.instance == null) {
                            MiuiChecker.instance = new MiuiChecker();
                        }
                    }
                }
                MiuiChecker checker = MiuiChecker.instance;
                String value = "";
                Method getPropertyMethod = checker.getPropertyMethod;
                if (getPropertyMethod != null) {
                    try {
                        // The ROM version property is read through the checker's reflected method;
                        // a non-empty name marks the ROM, while an exception or null leaves it
                        // unmarked.
                        Object result = getPropertyMethod.invoke(null, "ro.miui.ui.version.name");
                        if (result != null) {
                            value = result.toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(value)) {
                    isMiui = true;
                }
            }
            // On that ROM, location that is switched on counts as enabled only with location
            // permission.
            if (isMiui) {
                locationEnabled = LocationPermissionChecker.hasLocationPermission(context);
            }
        }
        return locationEnabled;

    }

    /**
     * The current check thread, replaced under the class lock by the static methods; run() clears
     * it only if it still points to that thread.
     */
    public static LocationCheckThread instance = null;

    public final Context appContext;

    /**
     * True while run() is active; cancelling sets it false so a thread leaving the sleep exits
     * before any check.
     */
    public volatile boolean running = false;

    public LocationCheckThread(Context context) {
        super("LocationTimer");
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void run() {
        // A second run() on the same object while one is active returns at once.
        if (running) {
            return;
        }

        running = true;
        try {
            // Cancel interrupts this sleep; the InterruptedException lands in the catch below, so
            // no toast is shown.
            Thread.sleep(20 * 1000);
            if (!running) {
                return;
            }

            final LocationService2 locationService = BundleServiceLocator.ServiceLocator.INSTANCE.getBundleService(LocationService2.class);
            // A toast appears only when no point is available; the three branches separate no
            // permission, permission with location off, and permission with location on.
            if (locationService.getPointAt(5) == null && this.appContext != null) {
                boolean hasCoarseLocation = PermissionUtil.hasSelfPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION");
                if (PermissionUtil.hasSelfFineLocationPermission(this.appContext) || hasCoarseLocation) {
                    if (isLocationEnabled(appContext)) {
                        ToastHelper.showToast("");
                    } else {
                        ToastHelper.showToast("");
                    }
                } else {
                    ToastHelper.showToast("");
                }
            }
        } catch (Exception e) {
        }
        // Cleanup runs after both normal completion and a caught exception.
        running = false;
        synchronized (this) {
            // Clears the static slot only if no newer check has replaced this thread.
            if (this == instance) {
                instance = null;
            }
        }
    }

    public static synchronized void checkLocationStatus(Context context) {
        // A running check makes a new request do nothing; a finished or cancelled one is replaced
        // by a fresh thread.
        if (instance != null && instance.running) {
            return;
        }

        instance = new LocationCheckThread(context);
        instance.start();
    }

    public static synchronized void cancelLocationCheckIfNeeded() {
        if (instance != null && instance.running) {
            instance.running = false;
            instance.interrupt();
        }
        // Cleared even when the stored thread was not running.
        instance = null;
    }
}
