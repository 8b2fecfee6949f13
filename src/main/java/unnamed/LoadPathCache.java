/*
 * Caches LoadPath objects per combination of data, resource and transcode class, storing the
 * shared NO_PATH sentinel when no path exists so a known miss differs from an absent entry.
 * Lookups borrow a reusable key from keyHolder, read the map under its lock, then return the key
 * for the next call; inserts build a fresh key because the map keeps it.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
    public static final LoadPath<?, ?, ?> NO_PATH = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new IdentityTransformation(), null)), null);
    public final ArrayMap<ClassTriple, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<ClassTriple> keyHolder = new AtomicReference<>();

    public boolean isNoPath(@Nullable LoadPath<?, ?, ?> loadPath) {
        return NO_PATH.equals(loadPath);
    }

    // Reuses a single key instance to avoid allocating one per lookup
    public final ClassTriple getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // getAndSet(null) gives the spare key to one caller at a time; a concurrent caller finds
        // null and allocates its own.
        ClassTriple key = this.keyHolder.getAndSet(null);
        if (key == null) {
            key = new ClassTriple();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        LoadPath<Data, TResource, Transcode> result;
        ClassTriple key = getKey(dataClass, resourceClass, transcodeClass);
        synchronized (this.cache) {
            result = (LoadPath) this.cache.get(key);
        }
        this.keyHolder.set(key);
        return result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable LoadPath<?, ?, ?> path) {
        synchronized (this.cache) {
            this.cache.put(new ClassTriple(dataClass, resourceClass, transcodeClass), path != null ? path : NO_PATH);
        }
    }
}
