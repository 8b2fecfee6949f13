/*
 * Holds key/value pairs within a total size budget and evicts the least recently used ones first.
 * The map runs in access order, so get and put move a key to the end and iteration starts at the
 * eldest. Each Entry records the size that sizeOf reported, which is 1 by default, so maxSize then
 * counts entries. put adds the new size, subtracts the size of any replaced entry and then trims.
 * trimToSize drops eldest entries until the total fits and passes each one to entryRemoved.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {

    public final Map<T, LruCache2.Entry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);

    /**
     * Sum of the size fields of all stored entries.
     */
    public long size;

    public long maxSize;

    public LruCache2(long size) {
        this.maxSize = size;
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        LruCache2.Entry<Y> entry = map.remove(key);
        if (entry == null) {
            return null;
        }

        size -= entry.size;
        return entry.value;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        int itemSize = sizeOf(item);
        // An item whose size reaches the whole budget is never stored, and any old mapping for the
        // key stays. With maxSize 1 and the default size 1, 1 >= 1, so nothing is ever cached.
        if ((long)itemSize >= maxSize) {
            entryRemoved(key, item);
            return null;
        }

        if (item != null) {
            size += itemSize;
        }

        LruCache2.Entry<Y> old = map.put(key, item == null ? null : new LruCache2.Entry<>(item, itemSize));
        if (old != null) {
            size -= old.size;

            // entryRemoved is called for the replaced value only when it differs from the new one
            // by equals.
            if (!old.value.equals(item)) {
                entryRemoved(key, old.value);
            }
        }

        trimToMaxSize();

        return old != null ? old.value : null;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public int sizeOf(@Nullable Y item) {
        return 1;
    }

    public void entryRemoved(@NonNull T key, @Nullable Y oldValue) {
        // optional override
    }

    public synchronized void trimToSize(long size) {
        Map.Entry<T, LruCache2.Entry<Y>> last;
        Iterator<Map.Entry<T, LruCache2.Entry<Y>>> cache;

        // Each pass makes a fresh iterator to reach the current eldest entry. With maxSize 3 and
        // size 4 after a put, one pass removes one entry.
        while (this.size > size) {
            cache = map.entrySet().iterator();
            last = cache.next();
            LruCache2.Entry<Y> toRemove = last.getValue();
            this.size -= toRemove.size;
            T key = last.getKey();
            cache.remove();

            entryRemoved(key, toRemove.value);
        }
    }

    @Nullable
    public synchronized Y get(@NonNull T key) {
        LruCache2.Entry<Y> entry = map.get(key);
        return entry != null ? entry.value : null;
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

}
