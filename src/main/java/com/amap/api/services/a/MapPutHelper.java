package com.amap.api.services.a;

import java.util.Map;

/**
 * Puts four name/value pairs into a map at once (used to build the log module flag table).
 */
public final class MapPutHelper {
    private MapPutHelper() {
    }

    public static void putFour(int v1, Map map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }
}
