package com.amap.api.services.support;

import com.autonavi.inter.IBundleInterfaceLoader;
import com.autonavi.wing.IBundleService;
import com.autonavi.wing.IBundleServiceManager;

import java.util.HashMap;

/**
 * 业务包服务管理: maps each service interface to its implementation class and creates the
 * implementation once, on the first lookup.
 */
public final class BundleServiceManager implements IBundleServiceManager {

    /**
     * Holder of the single instance.
     */
    public static final class Holder {
        public static final BundleServiceManager INSTANCE = new BundleServiceManager();
    }

    public final HashMap<Class<?>, Class<?>> classes = new HashMap<>();
    public final HashMap<Class<?>, Object> services = new HashMap<>();

    public static BundleServiceManager getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public synchronized void registerService(Class<? extends IBundleService> interfaceClz, Class<? extends IBundleService> clz) {
        if (interfaceClz == null || clz == null) {
            return;
        }
        classes.put(interfaceClz, clz);
        Object current = services.get(interfaceClz);
        if (current != null && current.getClass() != clz) {
            services.remove(interfaceClz);
        }
    }

    @Override
    public synchronized void unregisterService(Class<? extends IBundleService> interfaceClz) {
        classes.remove(interfaceClz);
        services.remove(interfaceClz);
    }

    /**
     * Returns the service registered for the interface, else the module's bundle interface, or null
     * when there is none or it can't be created.
     */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends IBundleService> T getBundleService(Class<T> interfaceClz) {
        if (interfaceClz == null) {
            return null;
        }
        Object service = services.get(interfaceClz);
        if (service == null) {
            Class<?> clz = classes.get(interfaceClz);
            if (clz == null) {
                // not registered here: the modules' bundle interfaces (BundleInterfaceLoaderImpl)
                IBundleInterfaceLoader loader = ServiceLocator.getService(IBundleInterfaceLoader.class);
                service = loader == null ? null : loader.getBundle(interfaceClz);
                if (service == null) {
                    return null;
                }
            } else {
                try {
                    service = clz.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            services.put(interfaceClz, service);
        }
        return (T) service;
    }
}
