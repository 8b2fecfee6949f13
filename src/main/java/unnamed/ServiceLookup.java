package unnamed;

import java.util.List;

/**
 * The app-wide lookup of a service implementation by its interface, over the registrations that
 * the registrars make into ServiceRegistry4 (see ServiceLocator).
 */
public class ServiceLookup {

    protected ServiceLookup() {
    }

    /** The one implementation of the interface, or its registered default; null when none or ambiguous. */
    public static <I> I getDefaultImpl(Class<I> serviceInterface) {
        return ServiceLocator.getDefaultImpl(serviceInterface);
    }

    /** Same as getDefaultImpl. */
    public static <I> I getService(Class<I> serviceInterface) {
        return ServiceLocator.getDefaultImpl(serviceInterface);
    }

    public static <I, T extends I> List<T> getServices(Class<I> serviceInterface) {
        return ServiceLocator.getServices(serviceInterface);
    }

    public static <I, T extends I> List<T> getServices(Class<I> serviceInterface, ObjectFactory factory) {
        return ServiceLocator.getServices(serviceInterface, factory);
    }
}
