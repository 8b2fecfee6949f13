/*
 * Static holder of flags, five Integer constants and a shared concurrent string map;
 * getCachedString reads the map while holding the map's own monitor.
 */
package com.amap.api.services.support;

import java.util.concurrent.ConcurrentHashMap;

public final class StringCache {

    public static boolean initialized = false;
    public static boolean enabled = false;
    public static final Integer MODE_ONE = 1;
    public static final Integer MODE_TWO = 2;
    public static final Integer MODE_THREE = 3;
    public static final Integer MODE_FOUR = 4;
    public static final Integer MODE_FIVE = 5;

    public static byte[] cachedBytes;
    public static volatile ConcurrentHashMap<String, String> stringCache = new ConcurrentHashMap(8);

    public StringCache() {
    }

    public static String getCachedString(String key) {
        // This empty string is what the method returns on a miss; a null key makes
        // ConcurrentHashMap throw, and the empty catch also turns that into "".
        String result = "";
        try {
            synchronized(stringCache) {
                if (stringCache != null && stringCache.containsKey(key)) {
                    result = stringCache.get(key);
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }
}
