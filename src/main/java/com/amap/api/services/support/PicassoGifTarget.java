package com.amap.api.services.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.autonavi.minimap.loader.picasso.Picasso;

import java.lang.ref.WeakReference;

import unnamed.MediaLoadCallback;
import unnamed.LoadSource;
import unnamed.SimpleCallback;

/**
 * Loads into an image view: an animated image as its drawable, else the bitmap; on failure the
 * error drawable. The simple callback and, when set, the callback held in gifCallback hear the
 * outcome too.
 */
public final class PicassoGifTarget extends HostParam<ImageView> {
    public final SimpleCallback callback;
    public WeakReference<MediaLoadCallback> gifCallback;

    public PicassoGifTarget(Picasso picasso, ImageView target, ImageRequest request, int memoryPolicy, int networkPolicy,
                            int errorResId, Drawable errorDrawable, String key, Object tag, SimpleCallback callback,
                            boolean noFade, boolean fastMode, boolean noMerge) {
        super(picasso, target, request, memoryPolicy, networkPolicy, errorResId, errorDrawable, key, tag, noFade,
                fastMode, noMerge);
        this.callback = callback;
    }

    @Override
    public void complete(ImageLoadResult result, LoadSource from) {
        ImageView view = getTarget();
        if (view == null) {
            return;
        }
        MediaLoadCallback listener = gifCallback == null ? null : gifCallback.get();
        Drawable gif = result.decoder == null ? null : result.decoder.getGifDrawable();
        if (gif != null) {
            view.setImageDrawable(gif);
            if (listener != null) {
                listener.onGifDrawableLoaded(gif, from);
            }
        } else if (result.bitmap != null) {
            ImageViewHelper.setBitmap(view, picasso.context, result.bitmap, from, noFade, picasso.indicatorsEnabled);
            if (listener != null) {
                listener.onBitmapLoaded(result.bitmap, from);
            }
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void error(Exception e) {
        ImageView view = getTarget();
        if (view == null) {
            return;
        }
        Drawable error = errorResId != 0 ? picasso.context.getResources().getDrawable(errorResId) : errorDrawable;
        if (error != null) {
            view.setImageDrawable(error);
        }
        MediaLoadCallback listener = gifCallback == null ? null : gifCallback.get();
        if (listener != null) {
            listener.onBitmapFailed(e, error);
        }
        if (callback != null) {
            callback.onError();
        }
    }
}
