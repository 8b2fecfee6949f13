package unnamed;

import androidx.annotation.NonNull;

/**
 * A loaded resource while it is in use: counts its users and tells its listener when the last
 * one lets go, so the resource can go back to the memory cache (or be recycled).
 *
 * @param <Z> The type of the wrapped resource.
 */
public class EngineResource<Z> implements Resource<Z> {
    /** Told when a resource is no longer used by anyone. */
    public interface ResourceListener {
        void onResourceReleased(Key key, EngineResource<?> resource);
    }

    private final boolean isMemoryCacheable;
    private final boolean isRecyclable;
    private final Resource<Z> resource;
    private final ResourceListener listener;
    private final Key key;
    private int acquired;
    private boolean isRecycled;

    public EngineResource(Resource<Z> toWrap, boolean isMemoryCacheable, boolean isRecyclable,
                          Key key, ResourceListener listener) {
        this.resource = Preconditions2.checkNotNull(toWrap);
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = Preconditions2.checkNotNull(listener);
    }

    public Resource<Z> getResource() {
        return resource;
    }

    public boolean isMemoryCacheable() {
        return isMemoryCacheable;
    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public Z get() {
        return resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        if (isRecycled) {
            throw new IllegalStateException("Cannot recycle a resource that has already been recycled");
        }
        isRecycled = true;
        if (isRecyclable) {
            resource.recycle();
        }
    }

    public synchronized void acquire() {
        if (isRecycled) {
            throw new IllegalStateException("Cannot acquire a recycled resource");
        }
        ++acquired;
    }

    public void release() {
        boolean release;
        synchronized (this) {
            if (acquired <= 0) {
                throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
            }
            release = --acquired == 0;
        }
        if (release) {
            listener.onResourceReleased(key, this);
        }
    }

    @Override
    public synchronized String toString() {
        return "EngineResource{isMemoryCacheable=" + isMemoryCacheable + ", listener=" + listener
                + ", key=" + key + ", acquired=" + acquired + ", isRecycled=" + isRecycled
                + ", resource=" + resource + '}';
    }
}
