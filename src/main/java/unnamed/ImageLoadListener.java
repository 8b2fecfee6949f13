package unnamed;

import android.graphics.Bitmap;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Told how one image load ended: a bitmap, an animated gif, or the failure.
 */
public interface ImageLoadListener {

    void onLoadFailed(IMException exception);

    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);
}
