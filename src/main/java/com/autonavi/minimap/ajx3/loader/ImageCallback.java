package com.autonavi.minimap.ajx3.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Receives the result of an image load.
 */
public interface ImageCallback {
    void onPrepareLoad(Drawable placeHolder);

    void onBitmapLoaded(Bitmap bitmap);

    void onGifLoaded(GifDrawable gifDrawable);

    void onBitmapFailed(Drawable errorDrawable);
}
