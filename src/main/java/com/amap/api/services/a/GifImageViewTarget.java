/*
 * A Picasso request target that shows either an animated GIF or a plain bitmap in an ImageView.
 * When a load succeeds, complete puts the image into the view and then notifies up to two weakly
 * held listeners: a MediaLoadCallback with the drawable or bitmap, and a SimpleCallback with
 * onSuccess. When a load fails, error reports the failure drawable, stops any running animation,
 * shows the error image and calls onError.
 */
package com.amap.api.services.a;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.amap.api.services.support.HostParam;
import com.amap.api.services.support.ImageRequest;
import com.amap.api.services.support.ImageLoadResult;
import com.amap.api.services.support.ImageViewHelper;
import com.autonavi.minimap.loader.picasso.Picasso;

import java.lang.ref.WeakReference;

import unnamed.MediaLoadCallback;
import unnamed.LoadSource;
import unnamed.SimpleCallback;

/**
 * 加载Gif图片的Target实现
 */
public final class GifImageViewTarget extends HostParam<ImageView> {
    /**
     * This reference is not set in this class. While it is null, complete and error skip the media
     * callbacks.
     */
    public WeakReference<MediaLoadCallback> loadCallbackRef;
    public final WeakReference<SimpleCallback> simpleCallbackRef;

    public GifImageViewTarget(Picasso picasso, ImageView target, ImageRequest data,
              int memoryPolicy, int networkPolicy, int errorResId, Drawable errorDrawable,
              String key, Object tag, SimpleCallback simpleCallback, boolean noFade, boolean skipMemory, boolean fromStub) {
        super(picasso, target, data, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, noFade, skipMemory, fromStub);
        if (simpleCallback == null) {
            this.simpleCallbackRef = null;
        } else {
            // The callback is held weakly, so a pending load does not keep the listener alive. A
            // null callback leaves the reference null.
            this.simpleCallbackRef = new WeakReference<>(simpleCallback);
        }
    }

    @Override
    public final void complete(ImageLoadResult result, LoadSource source) {
        if (result == null) {
            return;
        }
        Picasso picasso = this.picasso;
        Drawable gifDrawable = null;
        Bitmap bitmap = null;
        // A decoder on the result means GIF data, so its drawable is used in place of a bitmap.
        if (result.decoder != null) {// load Gif
            if (target != null) {
                gifDrawable = result.decoder.getGifDrawable();
                ImageView gifTarget = target.get();
                if (gifTarget != null) {
                    gifTarget.setImageDrawable(gifDrawable);
                }
            }
        } else {
            bitmap = result.bitmap;
            // A recycled bitmap cannot be drawn. It is treated like a missing one and nulled, so
            // onBitmapLoaded is not called with it.
            if (bitmap != null && !bitmap.isRecycled()) {
                ImageView strongRef = target.get();
                if (strongRef != null) {
                    // Sets the bitmap through ImageViewHelper so that the request's noFade flag
                    // and Picasso's debug indicators are honoured.
                    ImageViewHelper.setBitmap(strongRef, picasso.context, bitmap, source, noFade, picasso.indicatorsEnabled);
                }
            } else {
                bitmap = null;
            }
        }
        final MediaLoadCallback loadCallback = loadCallbackRef != null ? loadCallbackRef.get() : null;
        if (loadCallback != null) {
            // A GIF takes precedence over a bitmap. If neither was produced, the media callback
            // receives nothing, but onSuccess below is still called.
            if (gifDrawable != null) {
                loadCallback.onGifDrawableLoaded(gifDrawable, source);
            } else {
                if (bitmap != null) {
                    loadCallback.onBitmapLoaded(bitmap, source);
                }
            }
        }
        // Complete callback
        SimpleCallback callback = simpleCallbackRef == null ? null : simpleCallbackRef.get();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public final void error(Exception e) {
        MediaLoadCallback loadCallback = loadCallbackRef == null ? null : loadCallbackRef.get();
        if (loadCallback != null) {
            // A non-zero errorResId is loaded as a drawable and takes precedence over
            // errorDrawable. errorDrawable is passed even when it is null.
            if (errorResId != 0) {
                loadCallback.onBitmapFailed(picasso.context.getResources().getDrawable(errorResId));
            } else {
                loadCallback.onBitmapFailed(errorDrawable);
            }
        }
        ImageView gifTarget = target.get();
        if (gifTarget != null) {
            Drawable drawable = gifTarget.getDrawable();
            // A running frame animation is stopped before the error image replaces it.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            if (errorResId != 0) {
                gifTarget.setImageResource(errorResId);
            } else if (errorDrawable != null) {
                gifTarget.setImageDrawable(errorDrawable);
            }
        }
        SimpleCallback callback = simpleCallbackRef == null ? null : simpleCallbackRef.get();
        if (callback != null) {
            callback.onError();
        }
    }
}
