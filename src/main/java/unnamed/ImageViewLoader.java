/*
 * Contract for binding an image given by a string into an ImageView, with an optional
 * transformation and callback, and for cancelling by that callback.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageViewLoader {
    void bind(ImageView imageView, String str);

    void bind(ImageView imageView, String str, ImageTransformation imageTransformation, int i, MediaLoadCallback loadCallback);

    void cancelRequest(MediaLoadCallback loadCallback);
}
