/*
 * Caps a scroll view's height. When maxHeight is positive, onMeasure replaces the parent's height
 * spec with an AT_MOST spec of maxHeight; otherwise the spec passes through unchanged.
 */
package com.valdevia.android.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

public class MaxHeightScrollView extends ScrollView {

    /**
     * The default -1, like any value of zero or below, means no cap.
     */
    public int maxHeight = -1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = heightMeasureSpec;
        if (maxHeight > 0) {
            // This replaces the parent's height limit rather than combining with it. With a cap of
            // 600, content 800 tall measures 600 and content 300 tall measures 300, even if the
            // parent offered only 400.
            i = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, i);
    }

    /**
     * Takes effect at the next measure pass; the setter itself does not request a layout.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
