package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * Hands a bitmap {@link Transformation} of this package to the image library's GifDrawable, which
 * takes its own Transformation type for the frames it decodes.
 */
public final class GlideFrameTransformation implements com.bumptech.glide.load.Transformation<Bitmap> {
    public final Transformation<Bitmap> delegate;

    public GlideFrameTransformation(Transformation<Bitmap> delegate) {
        this.delegate = delegate;
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.engine.Resource<Bitmap> transform(@NonNull Context context,
            @NonNull com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
        Resource<Bitmap> frame = new BitmapResource(resource.get(), Glide.get(context).getBitmapPool());
        Bitmap transformed = delegate.transform(context, frame, outWidth, outHeight).get();
        if (transformed == resource.get()) {
            return resource;
        }
        return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(transformed,
                com.bumptech.glide.Glide.get(context).getBitmapPool());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideFrameTransformation && delegate.equals(((GlideFrameTransformation) o).delegate);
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
