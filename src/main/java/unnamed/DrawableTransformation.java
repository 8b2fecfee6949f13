/*
 * Adapts a bitmap transformation so it can run on drawables. The drawable is converted to a pooled
 * bitmap, transformed, and wrapped back as a drawable resource. Equality, hash code and the disk
 * cache key all come from the wrapped bitmap transformation alone. So two wrappers of equal
 * transformations compare equal and share cache keys whatever their isRequired flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class DrawableTransformation implements Transformation<Drawable> {
    public final Transformation<Bitmap> bitmapTransformation;
    /**
     * When true, a drawable that cannot be turned into a bitmap makes transform throw instead of
     * passing the original through unchanged.
     */
    public final boolean isRequired;

    public DrawableTransformation(Transformation<Bitmap> wrapped, boolean isRequired) {
        this.bitmapTransformation = wrapped;
        this.isRequired = isRequired;
    }

    @Override
    @NonNull
    public Resource<Drawable> transform(@NonNull Context context, @NonNull Resource<Drawable> resource, int width, int height) {
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Drawable drawable = resource.get();
        Resource<Bitmap> fromDrawable = DrawableToBitmapConverter.fromDrawable(bitmapPool, drawable, width, height);
        if (fromDrawable != null) {
            Resource<Bitmap> apply = this.bitmapTransformation.transform(context, fromDrawable, width, height);
            // If the transformation returned the same bitmap resource, nothing changed, so the
            // temporary bitmap is recycled and the original drawable resource is returned.
            if (!apply.equals(fromDrawable)) {
                return toDrawableResource(context, apply);
            }
            apply.recycle();
            return resource;
        } else if (!this.isRequired) {
            return resource;
        } else {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
    }

    public final Resource<Drawable> toDrawableResource(Context context, Resource<Bitmap> resource) {
        return (Resource<Drawable>) (Resource) BitmapDrawableResource.create(context.getResources(), resource);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            return this.bitmapTransformation.equals(((DrawableTransformation) o).bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
    }

    /**
     * Unchecked cast of this same instance; only the declared type changes, no new object is made.
     */
    public Transformation<BitmapDrawable> asBitmapTransformation() {
        return (Transformation<BitmapDrawable>) (Transformation) this;
    }
}
