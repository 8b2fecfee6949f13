/*
 * A FrameLayout that delegates design-token theming to a private DtViewThemeProxy. The convenience
 * constructors pass null attributes and zero styles down to the four-argument constructor, which
 * builds the layout and then hands the proxy its attributes. Afterwards the proxy is told about
 * each window attach and detach and each theme-mode update. Each new set of layout params also
 * passes through the proxy, which may replace it before it reaches FrameLayout.
 */
package com.amap.bundle.commonui.designtoken.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtViewThemeProxy;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtFrameLayout extends FrameLayout implements ProxyProvider<DtViewThemeProxy>, IThemeView {
    private final DtViewThemeProxy mProxy = new DtViewThemeProxy(this);

    public DtFrameLayout(Context context) {
        this(context, null);
    }

    public DtFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Calling this after super(...) means FrameLayout has already read its own attributes from
        // the same set.
        mProxy.initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public DtViewThemeProxy proxy() {
        return mProxy;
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
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(mProxy.applyMargins(params));
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        mProxy.updateThemeMode(resource, orientation);
    }
}
