package com.amap.api.services.support;

import com.autonavi.minimap.bundle.share.api.OnCarHandOffListener;
import com.autonavi.minimap.bundle.share.api.OnCarHandOffProxyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The car hand-off manager: handOffListeners and the connected flag are both under the lock
 * LOCK; proxyCallback is the proxy that sends to the car, ready whether hand-off is ready.
 */
public final class CarHandOffManager {
    public static final Object LOCK = new Object();
    private static final CarHandOffManager INSTANCE = new CarHandOffManager();

    public final List<OnCarHandOffListener> handOffListeners = new ArrayList<>();
    public OnCarHandOffProxyCallback proxyCallback;
    public boolean connected;
    public boolean ready;

    public static CarHandOffManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether any hand-off listener is registered.
     */
    public boolean hasListeners() {
        synchronized (LOCK) {
            return !handOffListeners.isEmpty();
        }
    }

    /**
     * Hands the car's event to every listener; false when none listens, so the scene is not
     * handled.
     */
    public boolean dispatchHandOff(int event, int requestId) {
        List<OnCarHandOffListener> listeners;
        synchronized (LOCK) {
            if (handOffListeners.isEmpty()) {
                return false;
            }
            listeners = new ArrayList<>(handOffListeners);
        }
        for (OnCarHandOffListener listener : listeners) {
            listener.onHandOff(event);
        }
        return true;
    }
}
