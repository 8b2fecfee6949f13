package com.amap.location.support.rtk;

import com.amap.location.support.handler.AmapLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the listeners that want the satellite ephemeris file, each with the looper it is told on.
 * No ephemeris download is part of this app, so no file is announced.
 */
public final class EphemerisManager {
    private static final EphemerisManager INSTANCE = new EphemerisManager();

    private final Map<EphemerisListener, AmapLooper> listeners = new ConcurrentHashMap<>();

    public static EphemerisManager getInstance() {
        return INSTANCE;
    }

    public void addListener(EphemerisListener listener, AmapLooper looper) {
        if (listener != null && looper != null) {
            listeners.put(listener, looper);
        }
    }

    public void removeListener(EphemerisListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
