/*
 * Hands out Android system services and the package manager, each looked up from the
 * LocationContext context and cached in a static field for every later caller. Each getter uses
 * double-checked locking on the SystemHelper class monitor, so concurrent first calls perform one
 * lookup per service. A null lookup is not cached: it is logged and returned, and the next call
 * tries again. The remaining methods compare Build.MANUFACTURER to fixed brand names without
 * regard to case.
 */
package com.amap.location.sdkh.base.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.tools.log.LogUtils;

public class SystemHelper {

    /**
     * Volatile so that, in the double-checked pattern below, a thread reading a non-null reference
     * outside the lock sees it fully published.
     */
    private static volatile TelephonyManager sTelephonyManager;
    private static volatile LocationManager sLocaitionManager;
    private static volatile ConnectivityManager sConnectivityManager;
    private static volatile PowerManager sPowerManager;
    private static volatile SensorManager sSensorManager;
    private static volatile PackageManager sPackageManager;
    private static volatile WifiManager sWifiManager;

    public static ConnectivityManager getConnectivityManager() {
        // The first check skips the lock once a manager is cached. The second check, inside the
        // lock, stops a thread that waited from repeating a lookup another thread already
        // finished.
        if (null == sConnectivityManager) {
            synchronized (SystemHelper.class) {
                if (null == sConnectivityManager) {
                    // The context is read only here, during the lookup; once a manager is cached,
                    // later calls return that instance without touching LocationContext.
                    sConnectivityManager = (ConnectivityManager) LocationContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                }
            }
        }

        // This check runs on every call, so a service that keeps coming back null is logged each
        // time it is requested.
        if (null == sConnectivityManager) {
            LogUtils.e(TAG, "get null connectivity manager");
        }

        return sConnectivityManager;
    }

    public static LocationManager getLocaitionManager() {
        if (null == sLocaitionManager) {
            synchronized (SystemHelper.class) {
                if (null == sLocaitionManager) {
                    sLocaitionManager = (LocationManager) LocationContext.getContext().getSystemService(Context.LOCATION_SERVICE);
                }
            }
        }

        if (null == sLocaitionManager) {
            LogUtils.e(TAG, "get null location manager");
        }

        return sLocaitionManager;
    }

    public static PackageManager getPackageManager() {
        if (null == sPackageManager) {
            synchronized (SystemHelper.class) {
                if (null == sPackageManager) {
                    // Same caching pattern, but the manager comes from Context.getPackageManager
                    // rather than getSystemService.
                    sPackageManager = LocationContext.getContext().getPackageManager();
                }
            }
        }

        if (null == sPackageManager) {
            LogUtils.e(TAG, "get null package manager");
        }

        return sPackageManager;
    }

    public static PowerManager getPowerManager() {
        if (null == sPowerManager) {
            synchronized (SystemHelper.class) {
                if (null == sPowerManager) {
                    sPowerManager = (PowerManager) LocationContext.getContext().getSystemService(Context.POWER_SERVICE);
                }
            }
        }

        if (null == sPowerManager) {
            LogUtils.e(TAG, "get null power manager");
        }

        return sPowerManager;
    }

    public static SensorManager getSensorManager() {
        if (null == sSensorManager) {
            synchronized (SystemHelper.class) {
                if (null == sSensorManager) {
                    sSensorManager = (SensorManager) LocationContext.getContext().getSystemService(Context.SENSOR_SERVICE);
                }
            }
        }

        if (null == sSensorManager) {
            LogUtils.e(TAG, "get null sensor manager");
        }

        return sSensorManager;
    }

    public static TelephonyManager getTelephonyManager() {
        if (null == sTelephonyManager) {
            synchronized (SystemHelper.class) {
                if (null == sTelephonyManager) {
                    sTelephonyManager = (TelephonyManager) LocationContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                }
            }
        }

        if (null == sTelephonyManager) {
            LogUtils.e(TAG, "get null phone manager");
        }

        return sTelephonyManager;
    }

    /**
     * All getters share the one class monitor, so first lookups of different services also wait on
     * each other.
     */
    public static WifiManager getWifiManager() {
        if (null == sWifiManager) {
            synchronized (SystemHelper.class) {
                if (null == sWifiManager) {
                    sWifiManager = (WifiManager) LocationContext.getContext().getSystemService(Context.WIFI_SERVICE);
                }
            }
        }

        if (null == sWifiManager) {
            LogUtils.e(TAG, "get null wifi manager");
        }

        return sWifiManager;
    }

    /**
     * Case-insensitive match, so a device reporting "Honor" also returns true. Calling
     * equalsIgnoreCase on the constant gives false rather than throwing if MANUFACTURER is null.
     */
    public static boolean isHonor() {
        return MANUFACTURER_HONOR.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei() {
        return MANUFACTURER_HUAWEI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOppo() {
        return MANUFACTURER_OPPO.equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return MANUFACTURER_VIVO.equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Only a whole-name match counts; a brand string with extra text, such as a suffix, returns
     * false.
     */
    public static boolean isXiaomi() {
        return MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static final String TAG = "SystemHelper";
    private static final String MANUFACTURER_HONOR = "HONOR";
    private static final String MANUFACTURER_HUAWEI = "HUAWEI";
    private static final String MANUFACTURER_OPPO = "OPPO";
    private static final String MANUFACTURER_VIVO = "VIVO";
    private static final String MANUFACTURER_XIAOMI = "XIAOMI";
}
