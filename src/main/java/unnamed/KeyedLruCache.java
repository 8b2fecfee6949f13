package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by key, with the groups in least recently used order: get takes a value of the
 * key's group and makes the group the most recent; removeLast takes a value from the least
 * recently used group that has one.
 */
public class KeyedLruCache<K, V> {

    private final LinkedHashMap<K, List<V>> groups = new LinkedHashMap<>(16, 0.75f, true);

    public void put(K key, V value) {
        List<V> group = groups.get(key);
        if (group == null) {
            group = new ArrayList<>();
            groups.put(key, group);
        }
        group.add(value);
    }

    /**
     * Removes and returns a value of the key; null when it has none.
     */
    public V get(K key) {
        List<V> group = groups.get(key);
        if (group == null || group.isEmpty()) {
            return null;
        }
        return group.remove(group.size() - 1);
    }

    /**
     * Removes and returns a value of the least recently used group; null when the cache is empty.
     */
    public V removeLast() {
        Iterator<Map.Entry<K, List<V>>> iterator = groups.entrySet().iterator();
        while (iterator.hasNext()) {
            List<V> group = iterator.next().getValue();
            if (!group.isEmpty()) {
                V value = group.remove(group.size() - 1);
                if (group.isEmpty()) {
                    iterator.remove();
                }
                return value;
            }
            iterator.remove();
        }
        return null;
    }
}
