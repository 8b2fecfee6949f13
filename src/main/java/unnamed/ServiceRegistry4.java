package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The implementations registered for one service interface, each under a key with a priority and
 * a singleton flag. The registrars fill it through register(); the generated ServiceLoaderInit that
 * runs them all is loaded once, on the first lookup.
 */
public class ServiceRegistry4<I, T extends I> {

    private static final Map<Class, ServiceRegistry4> REGISTRIES = new HashMap<>();

    private static volatile boolean initialized;

    private final Class<I> serviceInterface;

    /**
     * Kept ordered by priority, lowest value first (the order the components are made and started
     * in: local storage at 100 before the network component that reads it when made); equal
     * priorities keep their registration order.
     */
    private final List<Entry> entries = new ArrayList<>();

    private ServiceRegistry4(Class<I> serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public static <I, T extends I> ServiceRegistry4<I, T> forClass(Class<I> serviceInterface) {
        lazyInit();
        return get(serviceInterface);
    }

    public static void register(Class<?> serviceInterface, String key, Class<?> implClass, int priority, boolean singleton) {
        ServiceRegistry4<?, ?> registry = get(serviceInterface);
        synchronized (registry.entries) {
            int index = 0;
            while (index < registry.entries.size() && registry.entries.get(index).priority <= priority) {
                index++;
            }
            registry.entries.add(index, new Entry(key, implClass, priority, singleton));
        }
    }

    public static void registerService(Class<?> serviceInterface, String key, Class<?> implClass, int priority, boolean singleton) {
        register(serviceInterface, key, implClass, priority, singleton);
    }

    public static void registerComponent(Class<?> serviceInterface, String key, Class<?> implClass, int priority, boolean singleton) {
        register(serviceInterface, key, implClass, priority, singleton);
    }

    private static <I, T extends I> ServiceRegistry4<I, T> get(Class<I> serviceInterface) {
        synchronized (REGISTRIES) {
            ServiceRegistry4<I, T> registry = REGISTRIES.get(serviceInterface);
            if (registry == null) {
                registry = new ServiceRegistry4<>(serviceInterface);
                REGISTRIES.put(serviceInterface, registry);
            }
            return registry;
        }
    }

    private static void lazyInit() {
        if (initialized) {
            return;
        }
        synchronized (ServiceRegistry4.class) {
            if (initialized) {
                return;
            }
            initialized = true;
            try {
                Method init = Class.forName(RouterConstants.serviceLoaderInitClass).getMethod("init");
                init.invoke(null);
                RouterLog.logFormat("[ServiceRegistry4] init by %s", RouterConstants.serviceLoaderInitClass);
            } catch (Exception e) {
                RouterLog.logThrowable(e);
            }
        }
    }

    /** The implementation registered under the given key, or null when none is. */
    public T getProperty(String key) {
        Entry entry = null;
        synchronized (entries) {
            for (Entry e : entries) {
                if (e.key.equals(key)) {
                    entry = e;
                    break;
                }
            }
        }
        return entry == null ? null : create(entry, null);
    }

    public List<T> getServices() {
        return createServices(null);
    }

    /** One instance of each registered implementation, in priority order; failures are left out. */
    public List<T> createServices(ObjectFactory factory) {
        List<Entry> snapshot;
        synchronized (entries) {
            snapshot = new ArrayList<>(entries);
        }
        List<T> services = new ArrayList<>(snapshot.size());
        for (Entry entry : snapshot) {
            T service = create(entry, factory);
            if (service != null) {
                services.add(service);
            }
        }
        return services;
    }

    private T create(Entry entry, ObjectFactory factory) {
        if (factory == null) {
            factory = DefaultInstanceCreator.INSTANCE;
        }
        try {
            Object instance = entry.singleton
                    ? SingletonPool.getInstance(entry.implClass, factory)
                    : factory.create(entry.implClass);
            if (serviceInterface.isInstance(instance)) {
                return (T) instance;
            }
            RouterLog.logFormat("[ServiceRegistry4] %s is not a %s", entry.implClass, serviceInterface);
        } catch (Exception e) {
            RouterLog.logThrowable(e);
        }
        return null;
    }

    private static final class Entry {
        final String key;
        final Class implClass;
        final int priority;
        final boolean singleton;

        Entry(String key, Class implClass, int priority, boolean singleton) {
            this.key = key;
            this.implClass = implClass;
            this.priority = priority;
            this.singleton = singleton;
        }
    }
}
