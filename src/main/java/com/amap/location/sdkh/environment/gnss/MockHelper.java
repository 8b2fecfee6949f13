/*
 * Decides whether a Location came from a mock source. On API 18 and later it asks the Location
 * itself through a reflectively cached isFromMockProvider call. On older releases it treats a
 * device model of sdk or an enabled mock-location setting as mock, and the setting lookup is
 * cached in static fields for three minutes.
 */
package com.amap.location.sdkh.environment.gnss;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.lang.reflect.Method;

public class MockHelper {
    private static final long MOCK_CHECK_INTERVAL = 180000;
    private static final String TAG = "ClientInfoUtil";
    private static Method sFromMockProvider;
    private static boolean sMockSwitchOn = false;
    private static long sMockSwitchOnLastCheckTime = 0;

    public static boolean isMock(Context context, Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return isMock(location);
        }
        if (Build.MODEL.equals("sdk") || isMockSwitchOn(context)) {
            return true;
        }
        return false;
    }

    /**
     * Returns false on API 23 and later without reading the setting. Otherwise a cached answer
     * younger than 180000 ms of elapsed realtime is reused, so one checked at 1000000 is reused
     * until 1180000. Any non-null value other than 0 counts as on; a SecurityException leaves it
     * off, and that result is cached too.
     */
    public static boolean isMockSwitchOn(Context context) {
        boolean z = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return false;
        }
        if (sMockSwitchOnLastCheckTime > 0 && SystemClock.elapsedRealtime() - sMockSwitchOnLastCheckTime < 180000) {
            return sMockSwitchOn;
        }
        try {
            String str = "mock_location";
            String value = Settings.Secure.getString(context.getContentResolver(), str);
            if (!(value == null || value.equals("0"))) {
                z = true;
            }
        } catch (SecurityException e) {
            LogUtils.d(e);
        }
        sMockSwitchOn = z;
        sMockSwitchOnLastCheckTime = SystemClock.elapsedRealtime();
        return sMockSwitchOn;
    }

    public static boolean isMock(Location location) {
        if (location == null) {
            return false;
        }
        try {
            // The Method is looked up once and kept in a static; if the lookup throws, it stays
            // null, false is returned, and the lookup is retried on the next call.
            if (sFromMockProvider == null) {
                sFromMockProvider = Location.class.getMethod("isFromMockProvider", new Class[0]);
            }
            if (sFromMockProvider != null) {
                return ((Boolean) sFromMockProvider.invoke(location, new Object[0])).booleanValue();
            }
            return false;
        } catch (Exception e) {
            LogUtils.d(e);
            return false;
        }
    }


}
