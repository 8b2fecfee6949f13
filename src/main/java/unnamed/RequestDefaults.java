/*
 * Exposes one shared integer constant, DEFAULT_VALUE, set to zero in a static initializer.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class RequestDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ConcurrentHashMap<>();
    }
}
