/*
 * Holds one non-null object as a resource with a fixed size of 1. recycle does nothing, and the
 * resource class is the runtime class of the held object.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SimpleResource<T> implements Resource<T> {
    public final T data;

    public SimpleResource(@NonNull T data) {
        Preconditions2.checkNotNull(data);
        this.data = data;
    }

    @Override // unnamed.Resource
    @NonNull
    public final T get() {
        return this.data;
    }

    @Override // unnamed.Resource
    public final int getSize() {
        return 1;
    }

    @Override // unnamed.Resource
    public void recycle() {
    }

    @Override // unnamed.Resource
    @NonNull
    public Class<T> getResourceClass() {
        return (Class<T>) this.data.getClass();
    }
}
