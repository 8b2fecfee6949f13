/*
 * Implements ImageLoader with Glide: each method builds one request from the context, applies
 * sizing and priority options, and loads the result into the given ImageView. The requests differ
 * in their source (string URL, Uri or resource id), their decode type (default, bitmap or GIF),
 * their scaling (fitCenter or centerCrop), and whether a placeholder or a fixed override size is
 * set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadUrl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    @Override
    public void loadUriWithFallback(Context context, final int size, Drawable drawable, final ImageView imageView, Uri uri) {
        // Decodes the Uri as a bitmap and shows the drawable while it loads, then scales it to a
        // size-by-size square cropped to fill.
        Glide.with(context).asBitmap().load(uri).placeholder(drawable).override(size, size).centerCrop().into(imageView);
    }

    @Override
    public void loadUriWithWidth(Context context, int width, int height, ImageView imageView, Uri uri) {
        // Decodes the Uri as a GIF at the given width and height.
        Glide.with(context).asGif().load(uri).override(width, height).priority(Priority.HIGH).into(imageView);
    }

    @Override
    public void loadUri(Context context, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    @Override
    public void loadUriWithHeight(Context context, int width, int height, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).override(width, height).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    @Override
    public void loadResource(Context context, ImageView imageView, Integer resourceId) {
        Glide.with(context).load(resourceId).priority(Priority.HIGH).fitCenter().into(imageView);
    }

    @Override
    public void loadUriWithPlaceholder(Context context, final int size, Drawable drawable, final ImageView imageView, Uri uri) {
        // Builds exactly the same request as loadUriWithFallback.
        Glide.with(context).asBitmap().load(uri).placeholder(drawable).override(size, size).centerCrop().into(imageView);
    }

}
