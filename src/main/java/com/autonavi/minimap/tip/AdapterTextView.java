/*
 * Text view that, in every constructor path, gives itself LinearLayout parameters of zero width,
 * wrapped height and weight 1. The shorter constructors delegate with null attributes and style 0.
 */
package com.autonavi.minimap.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.amap.bundle.utils.language.view.AmapLocaleTextView;
import com.cynetia.solution.R;

public class AdapterTextView extends AmapLocaleTextView {

    public AdapterTextView(Context context) {
        this(context, null);
    }

    public AdapterTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero width with weight 1 makes a LinearLayout parent split leftover horizontal space
        // among weighted children by weight.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        setLayoutParams(layoutParams);
        getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_1A);
    }

}
