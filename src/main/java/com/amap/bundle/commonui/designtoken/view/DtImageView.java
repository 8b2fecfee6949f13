/*
 * An ImageView whose design-token theming is delegated to a DtImageViewHelper, the same helper
 * type DtImageButton uses. Every constructor path ends in the four-argument constructor, where the
 * base ImageView is built first and the helper then receives the attributes and style ids.
 * Lifecycle callbacks run the ImageView's own handling before notifying the helper, and theme-mode
 * and layout-param changes go straight through it. DtImageSwitcher reaches this helper through
 * proxy().
 */
package com.amap.bundle.commonui.designtoken.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.a.DtImageViewHelper;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtImageView extends ImageView implements ProxyProvider<DtImageViewHelper>, IThemeView {

    public final DtImageViewHelper themeProxy = new DtImageViewHelper(this);

    public DtImageView(Context context) {
        this(context, null);
    }

    public DtImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        themeProxy.initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    @NonNull
    @Override
    public DtImageViewHelper proxy() {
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
        // applyMargins sits between the caller and the base class, so the params stored are
        // whatever it returns.
        super.setLayoutParams(themeProxy.applyMargins(params));
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        themeProxy.updateThemeMode(resource, orientation);
    }
}
