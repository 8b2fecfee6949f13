/*
 * Minimal key-value cache contract: clear, a contains check, a get that takes a second value, and
 * put.
 */
package unnamed;

public interface SimpleCache<K, V> {
    void clear();

    boolean contains(K k);

    V get(K k, V v);

    void put(K k, V v);
}
