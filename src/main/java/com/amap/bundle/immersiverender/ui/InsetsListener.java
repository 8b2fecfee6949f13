/*
 * Window-insets callback installed on IRViewLayer; it returns the insets unchanged without
 * consuming them, so the view's inset bands come only from setInsets.
 */
package com.amap.bundle.immersiverender.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * 系统边栏(soft ui,notch,cutout...)变化回调
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        return insets;
    }
}
