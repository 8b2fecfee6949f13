/*
 * Class with only a no-argument constructor, exposing no fields or methods.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class ThreadSafeCache {

    public ThreadSafeCache() {
        new ConcurrentHashMap<>();
    }

}
