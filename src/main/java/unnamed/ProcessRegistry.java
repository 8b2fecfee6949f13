package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The process value each page url has reached, read back by the getProcess JS action.
 */
public final class ProcessRegistry {
    public static final Map<String, Integer> processes = new ConcurrentHashMap<>();

    private ProcessRegistry() {
    }
}
