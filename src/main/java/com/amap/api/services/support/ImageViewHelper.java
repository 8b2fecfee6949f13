package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import unnamed.LoadSource;

/**
 * Puts the placeholder and the loaded image into an image view. An image that did not come from
 * memory fades in, unless noFade is set.
 */
public final class ImageViewHelper {
    private static final int FADE_DURATION = 200;

    private ImageViewHelper() {
    }

    /** Shows the placeholder; an animated one starts at once. */
    public static void setPlaceholder(ImageView target, Drawable placeholder) {
        target.setImageDrawable(placeholder);
        if (placeholder instanceof AnimationDrawable) {
            ((AnimationDrawable) placeholder).start();
        }
    }

    /**
     * Shows the bitmap. With indicators on, a corner of the view is marked in the colour of where
     * the image came from (memory, disk, network).
     */
    public static void setBitmap(ImageView target, Context context, Bitmap bitmap, LoadSource from,
                                 boolean noFade, boolean indicators) {
        Drawable current = target.getDrawable();
        if (current instanceof AnimationDrawable) {
            ((AnimationDrawable) current).stop();
        }
        target.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        if (indicators) {
            target.setBackgroundColor(from.color);
        }
        if (!noFade && from != LoadSource.MEMORY) {
            target.setAlpha(0f);
            target.animate().alpha(1f).setDuration(FADE_DURATION).start();
        }
    }
}
