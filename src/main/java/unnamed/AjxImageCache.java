package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.autonavi.minimap.ajx3.loader.picasso.Cache;

/**
 * The pages' in-memory image cache, over the image loader's LRU storage.
 */
public class AjxImageCache implements Cache {
    public final LruCache<String, Bitmap> storage;

    public AjxImageCache(LruCache<String, Bitmap> storage) {
        this.storage = storage;
    }

    @Override
    public Bitmap get(String key) {
        return key == null ? null : storage.get(key);
    }

    @Override
    public void set(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            storage.put(key, bitmap);
        }
    }

    @Override
    public int size() {
        return storage.size();
    }

    @Override
    public int maxSize() {
        return storage.maxSize();
    }

    @Override
    public void clear() {
        storage.evictAll();
    }
}
