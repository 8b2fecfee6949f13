/*
 * Reports whether a Location came from a mock provider by calling Location.isFromMockProvider
 * through reflection. The Method is looked up once and cached in a static field. A null location,
 * or any failure in lookup or invocation, yields false.
 */
package com.amap.location.signal.impl.util;

import android.location.Location;

import com.amap.location.support.log.ALLog;

import java.lang.reflect.Method;

public class MockLocationChecker {
    private static long lastCheckTime = 0;
    private static Method mockMethod = null;

    public static boolean isMockLocation(Location location) {
        boolean mock = false;
        if (location == null) {
            return false;
        }
        try {
            if (mockMethod == null) {
                // If the lookup throws, the field stays null, so the next call tries the lookup
                // again.
                mockMethod = Location.class.getMethod("isFromMockProvider", new Class[0]);
            }
            if (mockMethod != null) {
                mock = ((Boolean) mockMethod.invoke(location, new Object[0])).booleanValue();
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return mock;
    }
}
