// Stand-in for the pedometer SDK's HealthProxy (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.proxy.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the host's implementations of the SDK's proxy interfaces, by interface. */
public class HealthProxy {
    private static final Map<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    public HealthProxy() {
    }
    public static <T> void set(Class<T> type, T impl) {
        if (impl == null) {
            PROXIES.remove(type);
        } else {
            PROXIES.put(type, impl);
        }
    }
    public static <T> T get(Class<T> type) {
        return type.cast(PROXIES.get(type));
    }
}
