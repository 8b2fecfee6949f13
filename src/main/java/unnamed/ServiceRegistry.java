/*
 * Maps service interfaces to implementation classes in a static table filled once at class load,
 * and answers getService lookups from that table. Registration and default-implementation lookups
 * are forwarded to ServiceRegistry4 and ServiceLocator.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry implements ServiceLocator {

    public static final Map<Class<?>, Class<?>> SERVICE_MAP = new HashMap<>();


    static {
        SERVICE_MAP.put(ConfigService.class, SharedPreferencesProvider.class);
        SERVICE_MAP.put(WebUrlHandler.class, ParserServiceImpl.class);
        SERVICE_MAP.put(BundleResolver.class, StorageServiceImpl.class);
        SERVICE_MAP.put(BundleLoader.class, NetworkServiceImpl.class);
        SERVICE_MAP.put(NativeExtension.class, ActionRouteRegistry.class);
    }

    /** Registers into the app-wide service registry (ServiceRegistry4). */
    public static void register(Class<?> serviceInterface, String key, Class<?> implClass, int priority, boolean singleton) {
        ServiceRegistry4.register(serviceInterface, key, implClass, priority, singleton);
    }

    /**
     * Does the same as register: both pass every argument unchanged to ServiceRegistry4.
     */
    public static void registerService(Class<?> serviceInterface, String key, Class<?> implClass, int priority, boolean singleton) {
        ServiceRegistry4.register(serviceInterface, key, implClass, priority, singleton);
    }

    public static <I> I getDefaultImpl(Class<I> serviceInterface) {
        return ServiceLocator.getDefaultImpl(serviceInterface);
    }

    /**
     * HashMap.get returns null for an interface that is not in the table, so callers get null
     * rather than an exception.
     */
    @Override
    public Class getService(Class serviceClz) {
        return SERVICE_MAP.get(serviceClz);
    }
}
