package com.amap.api.services.support;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ThemeProxy;

/**
 * Theme proxy of the design token views: reads their dt_* attributes, takes the theme of a themed
 * parent when attached, and applies the dt_layout_margin* attributes to their layout params.
 */
public class DtViewThemeProxy extends ThemeProxy {
    public DtViewThemeProxy(View view) {
        super(view);
    }

    /**
     * Reads and applies the view's dt_* attributes.
     */
    public void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        loadAttributes(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The layout params with the declared margins set.
     */
    public final ViewGroup.LayoutParams applyMargins(ViewGroup.LayoutParams params) {
        return applyLayoutMargins(params);
    }

    /**
     * Sets the background to a drawable token (dt_backgroundDrawable).
     */
    public final void setBackgroundToken(String token) {
        setBackgroundDrawable(token);
    }

    /**
     * On attach: takes the parent's theme and applies the attributes again.
     */
    public final void onAttached() {
        refreshFromParent();
    }

    /**
     * On detach: the proxy keeps its theme and attributes, so a view attached again starts from
     * them.
     */
    public final void onDetached() {
    }
}
