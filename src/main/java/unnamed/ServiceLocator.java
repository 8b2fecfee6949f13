/*
 * Static helpers over ServiceRegistry4 that find implementations of a service interface, plus an
 * abstract lookup of an implementation class. getDefaultImpl prefers the registry's
 * "_service_default_impl" property and otherwise falls back to the registered services.
 */
package unnamed;

import java.util.List;

public interface ServiceLocator {
    <T> Class<? extends T> getService(Class<T> clazz);

    public static <I, T extends I> List<T> getServices(Class<I> serviceInterface, ObjectFactory factory) {
        ServiceRegistry4<I, T> registery = ServiceRegistry4.forClass(serviceInterface);
        return registery.createServices(factory);
    }

    public static <I, T extends I> I getDefaultImpl(Class<I> serviceInterface) {
        ServiceRegistry4<I, T> registery = ServiceRegistry4.forClass(serviceInterface);
        T defaultImpl = (T) registery.getProperty("_service_default_impl");
        if (defaultImpl != null) {
            return defaultImpl;
        } else {
            List<T> services = getServices(serviceInterface);
            // Exactly one registered service is used as the default. With several, an
            // AmbiguousImplException is logged and null is returned, the same result as with none.
            if (services.size() == 1) {
                return services.get(0);
            } else if (services.size() > 1) {
                RouterLog.logThrowable(AmbiguousImplException.forAmbiguousImpl(serviceInterface));
            }
            return null;
        }
    }

    public static <I, T extends I> List<T> getServices(Class<I> serviceInterface) {
        ServiceRegistry4<I, T> registery = ServiceRegistry4.forClass(serviceInterface);
        return registery.getServices();
    }
}
