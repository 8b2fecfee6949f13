/*
 * Defines the operations that load an image from a URL, a resource id or a Uri into an ImageView.
 * Some variants take a target width and height, and others take a size plus a fallback or
 * placeholder drawable. Engine is the factory that produces the request manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {

    void loadUriWithWidth(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadUrl(Context context, ImageView imageView, String url);

    void loadResource(Context context, ImageView imageView, Integer resId);

    void loadUri(Context context, ImageView imageView, Uri uri);

    void loadUriWithFallback(Context context, int size, Drawable drawable, ImageView imageView, Uri uri);

    void loadUriWithPlaceholder(Context context, int size, Drawable drawable, ImageView imageView, Uri uri);

    void loadUriWithHeight(Context context, int width, int height, ImageView imageView, Uri uri);

    /**
     * Builds the request manager that {@link ImageLoaderContext} shares, once.
     */
    interface Engine {
        BaseRequestManager build();
    }
}
