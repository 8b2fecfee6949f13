package com.amap.bundle.utils.language.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.Nullable;

/**
 * The Button that the language bundle's views derive from; the text it shows is set by the caller
 * in the language the app runs in.
 */
public class AmapLocaleButton extends Button {

    public AmapLocaleButton(Context context) {
        super(context);
    }

    public AmapLocaleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AmapLocaleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AmapLocaleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
