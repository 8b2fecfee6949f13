/*
 * Lazily fetches Android system services from the application context of AmapContext and caches
 * each one in a volatile static field. Every getter follows the same double-checked locking
 * pattern on the class lock, so concurrent first calls create the instance only once. A null
 * result is logged as an error and is not cached, so later calls retry the lookup.
 */
package com.amap.location.signal.impl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

public class SystemServerHelper {
    private static final String TAG = "SystemServerHelper";
    /**
     * Volatile is required for double-checked locking: without it, another thread could see the
     * reference before it is fully published. The same holds for each field below.
     */
    private static volatile ConnectivityManager sConnectivityManager = null;
    private static volatile LocationManager sLocaitionManager = null;
    private static volatile PackageManager sPackageManager = null;
    private static volatile PowerManager sPowerManager = null;
    private static volatile SensorManager sSensorManager = null;
    private static volatile TelephonyManager sTelephonyManager = null;
    private static volatile WifiManager sWifiManager = null;

    public static ConnectivityManager getConnectivityManager() {
        // The first check skips the lock once a value is cached. The second check inside the lock
        // stops two threads that both saw null from each storing a value.
        if (sConnectivityManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sConnectivityManager == null) {
                    // Going through getApplicationContext ties the cached service to the
                    // application-wide context, whichever context AmapContext holds.
                    // "connectivity" is Context.CONNECTIVITY_SERVICE.
                    sConnectivityManager = (ConnectivityManager) ((Context) AmapContext.getContext()).getApplicationContext().getSystemService("connectivity");
                }
            }
        }
        // This runs on every call that still finds null, so a missing service logs repeatedly.
        if (sConnectivityManager == null) {
            ALLog.e(TAG, "get null connectivity manager");
        }
        return sConnectivityManager;
    }

    public static LocationManager getLocaitionManager() {
        if (sLocaitionManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sLocaitionManager == null) {
                    // "location" is Context.LOCATION_SERVICE.
                    sLocaitionManager = (LocationManager) ((Context) AmapContext.getContext()).getApplicationContext().getSystemService("location");
                }
            }
        }
        if (sLocaitionManager == null) {
            ALLog.e(TAG, "get null location manager");
        }
        return sLocaitionManager;
    }

    public static PackageManager getPackageManager() {
        if (sPackageManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sPackageManager == null) {
                    // PackageManager comes from getPackageManager rather than getSystemService,
                    // but it is cached the same way.
                    sPackageManager = ((Context) AmapContext.getContext()).getApplicationContext().getPackageManager();
                }
            }
        }
        if (sPackageManager == null) {
            ALLog.e(TAG, "get null package manager");
        }
        return sPackageManager;
    }

    public static PowerManager getPowerManager() {
        if (sPowerManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sPowerManager == null) {
                    // "power" is Context.POWER_SERVICE.
                    sPowerManager = (PowerManager) ((Context) AmapContext.getContext()).getApplicationContext().getSystemService("power");
                }
            }
        }
        if (sPowerManager == null) {
            ALLog.e(TAG, "get null power manager");
        }
        return sPowerManager;
    }

    public static SensorManager getSensorManager() {
        if (sSensorManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sSensorManager == null) {
                    // "sensor" is Context.SENSOR_SERVICE.
                    sSensorManager = (SensorManager) ((Context) AmapContext.getContext()).getApplicationContext().getSystemService("sensor");
                }
            }
        }
        if (sSensorManager == null) {
            ALLog.e(TAG, "get null sensor manager");
        }
        return sSensorManager;
    }

    public static TelephonyManager getTelephonyManager() {
        if (sTelephonyManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sTelephonyManager == null) {
                    // "phone" is Context.TELEPHONY_SERVICE.
                    sTelephonyManager = (TelephonyManager) ((Context) AmapContext.getContext()).getApplicationContext().getSystemService("phone");
                }
            }
        }
        if (sTelephonyManager == null) {
            ALLog.e(TAG, "get null phone manager");
        }
        return sTelephonyManager;
    }

    public static WifiManager getWifiManager() {
        if (sWifiManager == null) {
            synchronized (SystemServerHelper.class) {
                if (sWifiManager == null) {
                    // "wifi" is Context.WIFI_SERVICE. Every IWifiManager call in SystemWifiManager
                    // goes through this cached instance.
                    sWifiManager = (WifiManager) ((Context) AmapContext.getContext()).getApplicationContext().getSystemService("wifi");
                }
            }
        }
        if (sWifiManager == null) {
            ALLog.e(TAG, "get null wifi manager");
        }
        return sWifiManager;
    }
}
