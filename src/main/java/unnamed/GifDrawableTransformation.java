/*
 * Applies a bitmap transformation to an animated GIF by running it on the first frame and handing
 * the delegate to the drawable for the other frames; the same GifDrawable resource is returned.
 * Equality, hash and disk cache key all come from the delegate, so two wrappers around equal
 * delegates share cache entries.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifDrawableTransformation implements Transformation<GifDrawable> {

    public final Transformation<Bitmap> delegate;

    public GifDrawableTransformation(Transformation<Bitmap> delegate) {
        Preconditions2.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = resource.get();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap firstBitmap = gifDrawable.getFirstFrame();
        Resource<Bitmap> bitmapResource = new BitmapResource(firstBitmap, bitmapPool);

        Resource<Bitmap> transformedResource = delegate.transform(context, bitmapResource, outWidth, outHeight);
        // When the delegate returned a new bitmap, the wrapped first frame is no longer needed and
        // its resource is recycled. When it returned the input unchanged, that resource must be
        // kept.
        if (!bitmapResource.equals(transformedResource)) {
            bitmapResource.recycle();
        }

        Bitmap transformedBitmap = transformedResource.get();
        gifDrawable.setFrameTransformation(new GlideFrameTransformation(delegate), transformedBitmap);
        return resource;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifDrawableTransformation) {
            GifDrawableTransformation other = (GifDrawableTransformation) o;
            return delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        delegate.updateDiskCacheKey(messageDigest);
    }
}
