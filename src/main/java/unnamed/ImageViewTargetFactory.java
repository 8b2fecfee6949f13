package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * Makes the target that shows a loaded image in an ImageView, by the class that the load
 * produces.
 */
public class ImageViewTargetFactory {

    @NonNull
    @SuppressWarnings("unchecked")
    public <Z> DrawableViewTarget<ImageView, Z> buildTarget(@NonNull ImageView view, @NonNull Class<Z> clazz) {
        if (Bitmap.class.equals(clazz)) {
            return (DrawableViewTarget<ImageView, Z>) new ImageViewBitmapTarget(view);
        } else if (Drawable.class.isAssignableFrom(clazz)) {
            return (DrawableViewTarget<ImageView, Z>) new DrawableImageTarget(view);
        } else {
            throw new IllegalArgumentException("Unhandled class: " + clazz + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }
}
