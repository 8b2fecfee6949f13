/*
 * Wraps a bitmap resource so it can be handed out as a BitmapDrawable tied to the given Resources.
 * Size, recycling and initialization are all passed on to the wrapped bitmap resource.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
    public final Resources resources;
    public final Resource<Bitmap> bitmapResource;

    /**
     * Returns null when no bitmap resource is given, so a null result can be passed through
     * without building a wrapper.
     */
    @Nullable
    public static Resource<BitmapDrawable> create(@NonNull Resources resources, @Nullable Resource<Bitmap> bitmapResource) {
        if (bitmapResource == null) {
            return null;
        } else {
            return new BitmapDrawableResource(resources, bitmapResource);
        }
    }

    public BitmapDrawableResource(@NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
        Preconditions2.checkNotNull(resources);
        this.resources = resources;
        Preconditions2.checkNotNull(bitmapResource);
        this.bitmapResource = bitmapResource;
    }

    @Override
    @NonNull
    public Class<BitmapDrawable> getResourceClass() {
        return BitmapDrawable.class;
    }

    @Override
    @NonNull
    public BitmapDrawable get() {
        // Each call builds a new BitmapDrawable around the same underlying bitmap, so the
        // drawables share one bitmap but are distinct objects.
        return new BitmapDrawable(this.resources, this.bitmapResource.get());
    }

    @Override
    public int getSize() {
        return this.bitmapResource.getSize();
    }

    @Override
    public void recycle() {
        this.bitmapResource.recycle();
    }

    @Override
    public void initialize() {
        // Initialization is forwarded only when the wrapped resource is itself Initializable;
        // otherwise the call does nothing.
        if (this.bitmapResource instanceof Initializable) {
            ((Initializable)this.bitmapResource).initialize();
        }

    }
}
