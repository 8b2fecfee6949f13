package com.autonavi.amap.manager;

import com.autonavi.inter.IServiceLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the app's services by interface. The first lookup of an interface asks the generated
 * service loader, then the *_ServiceImpl_DATA tables of the modules (interface to implementation);
 * the instance made is kept, so each service is a singleton.
 */
public final class AMapServiceManager {
    private static final String IMPL_PACKAGE = "com.autonavi.inter.impl.";
    private static final String SERVICE_LOADER = IMPL_PACKAGE + "ServiceLoaderImpl";
    /** The service tables of the modules, in the order they are searched. */
    private static final String[] SERVICE_TABLES = {
            IMPL_PACKAGE + "MAPTOOL_ServiceImpl_DATA",
            IMPL_PACKAGE + "MAPTOOL_API_ServiceImpl_DATA",
            IMPL_PACKAGE + "UTILS_API_ServiceImpl_DATA",
    };

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile Map<Class<?>, Class<?>> sTable;
    private static volatile IServiceLoader sLoader;

    private AMapServiceManager() {
    }

    /** The service for the interface, or null if no module provides it. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Object service = SERVICES.get(clazz);
        if (service != null) {
            return (T) service;
        }
        synchronized (SERVICES) {
            service = SERVICES.get(clazz);
            if (service == null) {
                service = create(clazz);
                if (service != null) {
                    SERVICES.put(clazz, service);
                }
            }
        }
        return (T) service;
    }

    /** Registers an instance as the service of the interface (used by hosts and tests). */
    public static <T> void register(Class<T> clazz, T service) {
        if (clazz != null && service != null) {
            SERVICES.put(clazz, service);
        }
    }

    private static Object create(Class<?> clazz) {
        IServiceLoader loader = loader();
        if (loader != null) {
            Object service = loader.getService(clazz);
            if (clazz.isInstance(service)) {
                return service;
            }
        }
        Class<?> impl = table().get(clazz);
        if (impl == null || !clazz.isAssignableFrom(impl)) {
            return null;
        }
        try {
            return impl.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static IServiceLoader loader() {
        if (sLoader == null) {
            try {
                sLoader = (IServiceLoader) Class.forName(SERVICE_LOADER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                return null;
            }
        }
        return sLoader;
    }

    @SuppressWarnings("unchecked")
    private static Map<Class<?>, Class<?>> table() {
        if (sTable == null) {
            Map<Class<?>, Class<?>> table = new ConcurrentHashMap<>();
            for (String name : SERVICE_TABLES) {
                try {
                    Object data = Class.forName(name).getDeclaredConstructor().newInstance();
                    if (data instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) data).entrySet()) {
                            if (e.getKey() instanceof Class && e.getValue() instanceof Class) {
                                table.putIfAbsent((Class<?>) e.getKey(), (Class<?>) e.getValue());
                            }
                        }
                    }
                } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
                    // a module whose table is not in this build provides no services
                }
            }
            sTable = table;
        }
        return sTable;
    }
}
