/*
 * Finds service implementations through NaviSdkServiceLoader and creates them with a no-arg
 * constructor. Subtypes of ISingletonService are cached under the interface name, so later calls
 * share one object, while other services get a new one each time.
 */
package com.cynetia.solution.service;

import com.amap.api.services.support.NaviSdkServiceLoader;
import com.cynetia.solution.service.interfaces.ISingletonService;

import java.util.HashMap;

public class CynetiaServiceManager {
    public static final NaviSdkServiceLoader serviceLoader = new NaviSdkServiceLoader();
    public static HashMap<String, Object> serviceCache = null;

    /**
     * Synchronized so that lazy map creation, lookup and insert don't interleave across threads.
     */
    public static synchronized <T> T getService(Class<T> service) {
        boolean cacheEnable = ISingletonService.class.isAssignableFrom(service);
        if (cacheEnable && serviceCache == null) {
            serviceCache = new HashMap<>();
        }

        String clsName = service.getName();
        T instance = null;
        if (cacheEnable) {
            instance = (T) serviceCache.get(clsName);

            if (instance != null) {
                return instance;
            }
        }

        try {
            Class<? extends T> impl = serviceLoader.getService(service);
            if (impl != null) {
                instance = impl.newInstance();
            }
        } catch (Exception e) {
            // Failures are printed and yield null. Null is never cached, so the next call tries
            // again.
            e.printStackTrace();
        }

        if (cacheEnable && instance != null) {
            serviceCache.put(clsName, instance);
        }

        return instance;
    }
}
