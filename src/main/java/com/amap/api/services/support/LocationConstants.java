package com.amap.api.services.support;

import com.amap.location.api.ILocationService;

/**
 * Location settings shared by the assemblers and the service facades, and the choice of the
 * service that backs them.
 */
public final class LocationConstants {
    public static final String TAG = "LocationAssemble";
    /**
     * Whether the full location SDK runs; cleared when its native module is missing.
     */
    public static volatile boolean useLocationSdk = true;
    public static volatile long posModulePtr;
    public static volatile long posModuleId;
    /**
     * Adiu that replaces the device's own in the location config, when set.
     */
    public static volatile String adiuOverride;

    /**
     * The service behind the facade of the given scene (1 the main facade, 2 the proxy): the full
     * SDK service while it is in use, else the built-in one that LocationNativeAssembler wires to
     * the pos module (LocationServiceImpl, which runs the fusion engine through
     * LocationManagerProxy).
     */
    public static ILocationService getService(int scene) {
        if (useLocationSdk) {
            return LocationService.getInstance();
        }
        return LocationServiceImpl.getInstance();
    }

    public static ILocationService getInstance(int scene) {
        return getService(scene);
    }
}
