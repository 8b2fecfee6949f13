/*
 * Creates service instances from implementation classes held by a ServiceRegistry, reusing one
 * instance per class name for BaseLoader subtypes.
 */
package unnamed;

import java.util.HashMap;

/**
 * description: 提供LoaderService
 *
 */

public class ServiceProvider extends ServiceLookup {
        public static ServiceLocator serviceFactory = new ServiceRegistry();
        public static HashMap<String, Object> serviceCache;

        /**
         * Synchronized so the lazily created cache is shared consistently across threads. A
         * missing or failed implementation returns null and is not cached, so the next call tries
         * again.
         */
        public synchronized static <T> T getOrCreate(Class<T> cls) {
            boolean isCacheAble = BaseLoader.class.isAssignableFrom(cls);
            if (isCacheAble && serviceCache == null) {
                serviceCache = new HashMap<>();
            }
            String name = cls.getName();
            T service = null;
            if (isCacheAble) {
                service = (T)serviceCache.get(name);
                if (service != null) {
                    return service;
                }
            }
            try {
                Class<T> serviceImplClass = (Class<T>)serviceFactory.getService(cls);
                if (serviceImplClass != null) {
                    service = serviceImplClass.newInstance();
                }
            } catch (Exception e) {
                Logger7.logException(e);
            }
            if (isCacheAble && service != null) {
                serviceCache.put(name, service);
            }
            return service;
        }

}
