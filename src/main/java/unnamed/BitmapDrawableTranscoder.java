/*
 * Turns a Bitmap resource into a BitmapDrawable resource by passing it, with the Resources stored
 * at construction, to BitmapDrawableResource.create; the options are ignored.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    public final Resources resources;
    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Preconditions2.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // The result is whatever create returns, and the @Nullable annotation allows it to be
        // null.
        return BitmapDrawableResource.create(resources, toTranscode);
    }
}
