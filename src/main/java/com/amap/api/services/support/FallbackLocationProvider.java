package com.amap.api.services.support;

import com.amap.location.type.location.Location;

/**
 * The location to report while no fix is known: the last one the app saved or the system knows,
 * else the built-in default (LastLocationStore).
 */
public final class FallbackLocationProvider {
    private static volatile LastLocationStore store;

    private FallbackLocationProvider() {
    }

    public static Location getLocation() {
        LastLocationStore current = store;
        if (current == null) {
            synchronized (FallbackLocationProvider.class) {
                if (store == null) {
                    store = new LastLocationStore();
                }
                current = store;
            }
        }
        return current.currentLocation;
    }
}
