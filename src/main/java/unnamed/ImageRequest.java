/*
 * Base class for one image load, carrying the target, options, requested size, cache key and
 * flags. Subclasses implement start to begin the load and onDecoded to take the resulting bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * 图片请求信息。
 */
public abstract class ImageRequest<T> {
    public ImageRequestOptions requestOptions;
    public int width;
    public int height;
    public boolean prioritized;
    /**
     * Weak, so a pending request does not keep its target alive; getTarget returns null when unset
     * or collected.
     */
    public WeakReference<T> targetRef;
    public String key;
    public boolean skipMemoryCache;

    /**
     * Built with a null referent, so get() returns null; the object only carries its owner
     * request.
     */
    public static class OwnerWeakReference<M> extends WeakReference<M> {
        protected OwnerWeakReference() {
            super(null);
        }

        public ImageRequest owner;
    }

    public boolean released;

    public Object tag;

    public ImageEngine resource;

    public ImageEngine.DecodeFormat getDecodeFormat() {
        return requestOptions.descriptor;
    }

    /**
     * Only sets the flag; nothing else is freed here.
     */
    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Reports the prioritized flag.
     */
    public boolean isAsync() {
        return prioritized;
    }

    public String getKey() {
        return this.key;
    }

    public T getTarget() {
        return targetRef == null ? null : targetRef.get();
    }

    public ImageRequestOptions getRequestOptions() {
        return requestOptions;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Object getTag() {
        return tag;
    }

    public ImageEngine getResource() {
        return resource;
    }

    public abstract void onDecoded(Bitmap bitmap, ImageEngine.DataSource dataSource);

    public abstract void start();
}
