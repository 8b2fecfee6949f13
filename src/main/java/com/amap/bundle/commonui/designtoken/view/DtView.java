/*
 * A plain View whose theming is carried by a private DtViewThemeProxy, reachable from outside only
 * through proxy(). Constructors chain down to the four-argument form, which lets View read its own
 * attributes before the proxy reads the same attribute set. The view then keeps the proxy informed
 * of window attach and detach, theme-mode changes and every layout-params assignment.
 */
package com.amap.bundle.commonui.designtoken.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtViewThemeProxy;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtView extends View implements ProxyProvider<DtViewThemeProxy>, IThemeView {

    private final DtViewThemeProxy mProxy = new DtViewThemeProxy(this);

    public DtView(Context context) {
        this(context, null);
    }

    public DtView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Runs once per instance, after View's constructor, since each shorter constructor
        // supplies null or 0 for the missing arguments and delegates here.
        mProxy.initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        mProxy.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        mProxy.onDetached();
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        mProxy.updateThemeMode(resource, orientation);
    }

    @NonNull
    @Override
    public DtViewThemeProxy proxy() {
        return mProxy;
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(mProxy.applyMargins(params));
    }

}
