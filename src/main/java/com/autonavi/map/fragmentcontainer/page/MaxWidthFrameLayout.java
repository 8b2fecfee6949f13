/*
 * FrameLayout that caps its measured width at a maximum, read from the mwf_maxWidth XML attribute
 * or set in code. A value of -1 or below means no cap, and FrameLayout measures as usual.
 * Otherwise the incoming width size is clamped and passed on as an exact width spec, and the
 * height spec is left untouched.
 */
package com.autonavi.map.fragmentcontainer.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynetia.solution.R;

public class MaxWidthFrameLayout extends FrameLayout {
    public static final float DEFAULT_VALUE = -1.0f;
    /**
     * Held in pixels, because getDimension converts the attribute. Any value of -1 or less
     * disables the cap.
     */
    private float mMaxWidth = -1.0f;

    public MaxWidthFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthFrameLayout);
        this.mMaxWidth = arr.getDimension(R.styleable.MaxWidthFrameLayout_mwf_maxWidth, this.mMaxWidth);
        arr.recycle();
    }

    /**
     * Example: a cap of 600 with size 800 gives 600, and size 500 gives 500. A fractional cap is
     * truncated by the int cast, so 600.7 gives 600.
     */
    private int getWidth(int widthSize) {
        if (this.mMaxWidth <= -1.0f) {
            return widthSize;
        }
        float f = this.mMaxWidth;
        if (((float) widthSize) <= f) {
            return widthSize;
        }
        return (int) f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a cap, the parent's width mode is dropped and replaced by an exact width, so
        // AT_MOST and UNSPECIFIED both become a fixed size.
        if (this.mMaxWidth <= -1.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // 1073741824 is MeasureSpec.EXACTLY
            super.onMeasure(MeasureSpec.makeMeasureSpec(getWidth(MeasureSpec.getSize(widthMeasureSpec)), 1073741824), heightMeasureSpec);
        }
    }

    /**
     * Takes effect at the next measure pass; this setter does not request a layout itself.
     */
    public void setMaxWidth(float maxWidth) {
        this.mMaxWidth = maxWidth;
    }
}
