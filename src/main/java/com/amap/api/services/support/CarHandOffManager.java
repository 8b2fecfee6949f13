package com.amap.api.services.support;

import com.autonavi.minimap.bundle.share.api.OnCarHandOffListener;
import com.autonavi.minimap.bundle.share.api.OnCarHandOffProxyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The car hand-off manager: a holds the hand-off listeners and c the connected flag, both under
 * the lock f; b is the proxy that sends to the car, d whether hand-off is ready.
 */
public final class CarHandOffManager {
    public static final Object f = new Object();
    private static final CarHandOffManager INSTANCE = new CarHandOffManager();

    public final List<OnCarHandOffListener> a = new ArrayList<>();
    public OnCarHandOffProxyCallback b;
    public boolean c;
    public boolean d;

    public static CarHandOffManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether any hand-off listener is registered.
     */
    public boolean a() {
        synchronized (f) {
            return !a.isEmpty();
        }
    }

    /**
     * Hands the car's event to every listener; false when none listens, so the scene is not
     * handled.
     */
    public boolean a(int event, int requestId) {
        List<OnCarHandOffListener> listeners;
        synchronized (f) {
            if (a.isEmpty()) {
                return false;
            }
            listeners = new ArrayList<>(a);
        }
        for (OnCarHandOffListener listener : listeners) {
            listener.onHandOff(event);
        }
        return true;
    }
}
