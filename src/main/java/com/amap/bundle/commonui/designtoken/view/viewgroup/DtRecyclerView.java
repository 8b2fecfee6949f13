/*
 * A RecyclerView that delegates theming to a private DtViewThemeProxy. Its constructor chain stops
 * at three arguments, matching RecyclerView's own constructors, so the proxy always receives 0 as
 * the style resource. Attach and detach are forwarded after RecyclerView's handling, and
 * theme-mode changes and layout params go through the proxy as in the other wrappers.
 */
package com.amap.bundle.commonui.designtoken.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.support.DtViewThemeProxy;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtRecyclerView extends RecyclerView implements ProxyProvider<DtViewThemeProxy>, IThemeView {
    private final DtViewThemeProxy mProxy = new DtViewThemeProxy(this);

    public DtRecyclerView(Context context) {
        this(context, null);
    }

    public DtRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The 0 means no default style resource, since this class never receives one.
        mProxy.initAttributes(attrs, defStyleAttr, 0);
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
