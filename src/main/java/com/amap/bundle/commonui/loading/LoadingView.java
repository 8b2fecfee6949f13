package com.amap.bundle.commonui.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The common loading view: an indeterminate spinner centred in the view. The style picks the
 * spinner size (0 normal, 1 small, 2 large).
 */
public class LoadingView extends FrameLayout {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SMALL = 1;
    public static final int STYLE_LARGE = 2;

    public LoadingView(Context context, int style) {
        super(context);
        init(context, style);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, STYLE_NORMAL);
    }

    private void init(Context context, int style) {
        int attr = style == STYLE_SMALL ? android.R.attr.progressBarStyleSmall
                : style == STYLE_LARGE ? android.R.attr.progressBarStyleLarge : android.R.attr.progressBarStyle;
        ProgressBar spinner = new ProgressBar(context, null, attr);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
