package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The service lookup under the name that some callers use; it is ServiceLookup. It also holds
 * the deferred startup tasks that AppModuleBuilder left unstarted, until start or startAll runs
 * them.
 */
public final class ServiceManager extends ServiceLookup {
    private static final ServiceManager INSTANCE = new ServiceManager();

    /** Deferred tasks by their class, in the order they were added; each runs once. */
    private final Map<Class<?>, Runnable> deferred = new LinkedHashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void defer(Class<?> taskClass, Runnable start) {
        deferred.put(taskClass, start);
    }

    /** Starts every deferred task. */
    public void startAll() {
        List<Runnable> starts;
        synchronized (this) {
            starts = new ArrayList<>(deferred.values());
            deferred.clear();
        }
        for (Runnable start : starts) {
            start.run();
        }
    }

    /** Starts the deferred task of the given class, if one waits. */
    public void start(Class<?> taskClass) {
        Runnable start;
        synchronized (this) {
            start = deferred.remove(taskClass);
        }
        if (start != null) {
            start.run();
        }
    }
}
