package com.amap.bundle.utils.language.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The TextView that the language bundle's views derive from; the text it shows is set by the caller
 * in the language the app runs in.
 */
public class AmapLocaleTextView extends TextView {

    public AmapLocaleTextView(Context context) {
        super(context);
    }

    public AmapLocaleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AmapLocaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AmapLocaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
