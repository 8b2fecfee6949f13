package com.amap.api.services.support;

import com.amap.bundle.ar.AjxARView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The AR views by the bind id that script gave them ("amapar_bind_id"), held weakly.
 */
public final class ArBindRegistry {
    public static volatile ArBindRegistry instance;

    public final ConcurrentHashMap<String, WeakReference<AjxARView>> bindings = new ConcurrentHashMap<>();

    public static ArBindRegistry getInstance() {
        if (instance == null) {
            synchronized (ArBindRegistry.class) {
                if (instance == null) {
                    instance = new ArBindRegistry();
                }
            }
        }
        return instance;
    }
}
