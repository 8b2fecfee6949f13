/*
 * A button built on AmapLocaleButton that routes its theming through a DtTextThemeProxy. Unlike
 * the other wrappers here, each constructor calls the superclass constructor of matching arity
 * rather than chaining. Those that take attributes then call initAttributes, filling in 0 for any
 * style argument they were not given. Attach, detach, theme-mode and layout-params calls are
 * forwarded to the same proxy that proxy() returns.
 */
package com.amap.bundle.commonui.designtoken.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtTextThemeProxy;
import com.amap.bundle.utils.language.view.AmapLocaleButton;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtButton extends AmapLocaleButton implements ProxyProvider<DtTextThemeProxy>, IThemeView {
    private final DtTextThemeProxy mProxy = new DtTextThemeProxy(this);

    /**
     * This constructor never calls mProxy.initAttributes, so no attribute-driven theming is applied when the
     * button is built in code.
     */
    public DtButton(Context context) {
        super(context);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mProxy.initAttributes(attrs, 0, 0);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mProxy.initAttributes(attrs, defStyleAttr, 0);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mProxy.initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The proxy is told of attachment only after the base button has finished its own attach
        // work.
        mProxy.onAttached();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mProxy.onDetached();
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        // The base class keeps whatever applyMargins returns, which need not be the object the
        // caller passed in.
        super.setLayoutParams(mProxy.applyMargins(params));
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        mProxy.updateThemeMode(resource, orientation);
    }

    @NonNull
    @Override
    public DtTextThemeProxy proxy() {
        return mProxy;
    }
}
