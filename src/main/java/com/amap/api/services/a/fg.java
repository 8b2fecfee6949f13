package com.amap.api.services.a;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.autonavi.minimap.loader.picasso.Picasso;

import java.lang.ref.WeakReference;

import unnamed.ImageLoadCallback2;
import unnamed.LoadSource;
import unnamed.SimpleCallback;

/**
 * 加载Gif图片的Target实现
 */
public final class fg extends x1<ImageView> {
    public WeakReference<ImageLoadCallback2> o;
    public final WeakReference<SimpleCallback> n;

    public fg(Picasso picasso, ImageView target, js data,
              int errorResId, int placeholderResId, int policy, Drawable errorDrawable,
              String key, Object tag, SimpleCallback simpleCallback, boolean noFade, boolean skipMemory, boolean fromStub) {
        super(picasso, target, data, errorResId, placeholderResId, policy, errorDrawable, key, tag, noFade, skipMemory, fromStub);
        if (simpleCallback == null) {
            n = null;
        } else {
            this.n = new WeakReference<>(simpleCallback);
        }
    }

    @Override
    public final void a(wf result, LoadSource source) {
        if (result == null) {
            return;
        }
        Picasso picasso = a;
        Drawable gifDrawable = null;
        Bitmap bitmap = null;
        if (result.i != null) {// load Gif
            // For GIFs nothing is drawn or reported when the target reference is absent.
            if (c != null) {
                gifDrawable = result.i.getDrawable();
                ImageView gifTarget = c.get();
                if (gifTarget != null) {
                    gifTarget.setImageDrawable(gifDrawable);
                }
            }
        } else {
            bitmap = result.g;
            // A recycled bitmap is treated like a missing one, so onBitmapLoaded is skipped.
            if (bitmap != null && !bitmap.isRecycled()) {
                ImageView strongRef = c.get();
                if (strongRef != null) {
                    pp.a(strongRef, picasso.f, bitmap, source, d, picasso.l);
                }
            } else {
                bitmap = null;
            }
        }
        // The load callback gets exactly one of the GIF or bitmap events, or none if neither
        // arrived.
        final ImageLoadCallback2 loadCallback = o != null ? o.get() : null;
        if (loadCallback != null) {
            if (gifDrawable != null) {
                loadCallback.onGifDrawableLoaded(gifDrawable, source);
            } else {
                if (bitmap != null) {
                    loadCallback.onBitmapLoaded(bitmap, source);
                }
            }
        }
        // Complete callback
        SimpleCallback callback = n == null ? null : n.get();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public final void a(Exception e) {
        ImageLoadCallback2 loadCallback = o == null ? null : o.get();
        if (loadCallback != null) {
            // A resource id takes precedence over the error drawable, both in the callback and on
            // the view.
            if (h != 0) {
                loadCallback.onBitmapFailed(a.f.getResources().getDrawable(h));
            } else {
                loadCallback.onBitmapFailed(i);
            }
        }
        ImageView gifTarget = c.get();
        if (gifTarget != null) {
            Drawable drawable = gifTarget.getDrawable();
            // Stops a running animation so it does not keep going behind the error image.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            if (h != 0) {
                gifTarget.setImageResource(h);
            } else if (i != null) {
                gifTarget.setImageDrawable(i);
            }
        }
        SimpleCallback callback = n == null ? null : n.get();
        if (callback != null) {
            callback.onError();
        }
    }
}
