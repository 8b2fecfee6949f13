/*
 * Maps an ordered triple of classes to a list of classes, locking on the ArrayMap for every put
 * and get. get borrows one shared lookup key and builds a new one only when another call is
 * holding it.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassCache {

    /**
     * Spare lookup key. It is null while a get has borrowed it, so a concurrent get builds its own
     * key instead of sharing a mutable one.
     */
    public final AtomicReference<ClassTriple> cachedKey = new AtomicReference<>();

    public final ArrayMap<ClassTriple, List<Class<?>>> entries = new ArrayMap<>();

    public void put(
            @NonNull Class<?> clazz1,
            @NonNull Class<?> clazz2,
            @NonNull Class<?> clazz3,
            @NonNull List<Class<?>> registered) {
        synchronized (entries) {
            // A new key is stored here, never the reusable one, so later mutation of the lookup
            // key cannot alter entries already in the map.
            entries.put(new ClassTriple(clazz1, clazz2, clazz3), registered);
        }
    }

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> clazz1, @NonNull Class<?> clazz2, @NonNull Class<?> clazz3) {
        // reuse the last lookup key to avoid allocating one per call
        ClassTriple key = cachedKey.getAndSet(null);
        if (key == null) {
            key = new ClassTriple(clazz1, clazz2, clazz3);
        } else {
            key.set(clazz1, clazz2, clazz3);
        }

        List<Class<?>> result;
        synchronized (entries) {
            result = entries.get(key);
        }
        cachedKey.set(key);
        // Null when no list was stored for the triple.
        return result;
    }
}
