package com.autonavi.minimap.ajx3.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of decoded images by url, bounded by their byte size.
 */
public class ImageCache {
    /** A decoded image: a bitmap, or the raw bytes of an animated gif. */
    public static class Image {
        public final Bitmap bitmap;
        public final byte[] gifData;

        public Image(Bitmap bitmap) {
            this.bitmap = bitmap;
            this.gifData = null;
        }

        public Image(byte[] gifData) {
            this.bitmap = null;
            this.gifData = gifData;
        }

        public int byteCount() {
            if (bitmap != null) {
                return bitmap.getAllocationByteCount();
            }
            return gifData == null ? 0 : gifData.length;
        }
    }

    private static final ImageCache INSTANCE = new ImageCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));

    private final LruCache<String, Image> cache;

    public ImageCache(int maxBytes) {
        cache = new LruCache<String, Image>(Math.max(1, maxBytes)) {
            @Override
            protected int sizeOf(String key, Image value) {
                return Math.max(1, value.byteCount());
            }
        };
    }

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public Image get(String key) {
        return key == null ? null : cache.get(key);
    }

    public void put(String key, Image image) {
        if (key != null && image != null) {
            cache.put(key, image);
        }
    }

    public void remove(String key) {
        if (key != null) {
            cache.remove(key);
        }
    }

    public void clear() {
        cache.evictAll();
    }
}
