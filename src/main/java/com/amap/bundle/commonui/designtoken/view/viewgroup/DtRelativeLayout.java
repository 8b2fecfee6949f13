/*
 * A RelativeLayout whose design-token theming is kept in a private DtViewThemeProxy. The
 * convenience constructors supply null attributes and zero styles and delegate to the
 * four-argument constructor, which builds the layout before passing the attributes and style ids
 * to the proxy. After that the proxy hears about every window attach and detach and every
 * theme-mode update. It also gets the chance to adjust layout params before RelativeLayout keeps
 * them.
 */
package com.amap.bundle.commonui.designtoken.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtViewThemeProxy;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtRelativeLayout extends RelativeLayout implements ProxyProvider<DtViewThemeProxy>, IThemeView {
    private final DtViewThemeProxy mProxy = new DtViewThemeProxy(this);

    public DtRelativeLayout(Context context) {
        this(context, null);
    }

    public DtRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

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
        // Only the proxy handles theme-mode changes; RelativeLayout itself takes no part.
        mProxy.updateThemeMode(resource, orientation);
    }
}
