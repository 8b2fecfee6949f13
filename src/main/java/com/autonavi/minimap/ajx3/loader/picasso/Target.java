package com.autonavi.minimap.ajx3.loader.picasso;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A Picasso target that also takes animated GIFs, and whose failure carries only the error
 * drawable.
 */
public interface Target extends com.squareup.picasso.Target {
    void onGifDrawableLoaded(GifDrawable gifDrawable, Picasso.LoadedFrom from);

    void onBitmapFailed(Drawable errorDrawable);

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onBitmapFailed(errorDrawable);
    }
}
