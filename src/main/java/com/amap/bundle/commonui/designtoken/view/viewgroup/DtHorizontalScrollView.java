/*
 * A HorizontalScrollView that keeps its design-token state in a public DtViewThemeProxy field,
 * also returned by proxy(). Construction with fewer arguments falls through to the four-argument
 * constructor, which initialises the scroll view and then passes the attribute set and style ids
 * to the proxy. Attach and detach reach the proxy after the base handling, and theme-mode changes
 * go only to the proxy. Layout params are routed through applyMargins first.
 */
package com.amap.bundle.commonui.designtoken.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtViewThemeProxy;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtHorizontalScrollView extends HorizontalScrollView implements ProxyProvider<DtViewThemeProxy>, IThemeView {

    /**
     * Public and final, so outside code can reach the proxy directly as well as through proxy(),
     * and the reference never changes after construction.
     */
    public final DtViewThemeProxy themeProxy = new DtViewThemeProxy(this);

    public DtHorizontalScrollView(Context context) {
        this(context, null);
    }

    public DtHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        themeProxy.initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public DtViewThemeProxy proxy() {
        return themeProxy;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        themeProxy.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        themeProxy.onDetached();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(themeProxy.applyMargins(params));
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        themeProxy.updateThemeMode(resource, orientation);
    }
}
