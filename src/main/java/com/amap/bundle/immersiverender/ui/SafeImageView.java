/*
 * Image view whose drawing survives a recycled bitmap or a failing draw. onDraw skips the frame
 * when the drawable is a BitmapDrawable whose bitmap has already been recycled. Any Throwable
 * thrown while drawing is caught and swallowed, so the view draws nothing for that frame instead
 * of crashing.
 */
package com.amap.bundle.immersiverender.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class SafeImageView extends ImageView {

    public SafeImageView(final Context context) {
        super(context);
    }

    public SafeImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        try {
            final Drawable drawable = this.getDrawable();
            if (drawable != null) {
                // Only BitmapDrawable is checked; every other drawable type, or a bitmap that is
                // null, goes straight to super.onDraw.
                if (drawable instanceof BitmapDrawable) {
                    final BitmapDrawable bmd = (BitmapDrawable) drawable;
                    // 位图已回收时跳过绘制
                    if (bmd.getBitmap() != null && bmd.getBitmap().isRecycled()) {
                        return;
                    }
                }
            }
            super.onDraw(canvas);
        } catch (final Throwable e) {
        }
    }
}
