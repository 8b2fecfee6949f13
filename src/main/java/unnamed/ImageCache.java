package unnamed;

/**
 * The memory cache of loaded images, by request key.
 */
public interface ImageCache<V> {
    /**
     * Null when nothing is cached under the key.
     */
    V get(String key);
}
