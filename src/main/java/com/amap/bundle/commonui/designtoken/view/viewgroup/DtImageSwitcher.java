/*
 * An ImageSwitcher that can show images named by design tokens. If the child about to be shown is
 * a DtImageView, setImageToken hands the token to it and flips to it. For any other next child, it
 * looks up a resource id using the proxy's theme name and mode and lets
 * ImageSwitcher.setImageResource display it. Both constructors reach initAttributes through the
 * two-argument one, with 0 for both style arguments.
 */
package com.amap.bundle.commonui.designtoken.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.support.DtImageSwitcherThemeProxy;
import com.amap.api.services.a.DtImageViewHelper;
import com.amap.api.services.support.DesignTokenResolver;
import com.amap.bundle.commonui.designtoken.view.DtImageView;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtImageSwitcher extends ImageSwitcher implements ProxyProvider<DtImageSwitcherThemeProxy>, IThemeView {

    public final DtImageSwitcherThemeProxy themeProxy = new DtImageSwitcherThemeProxy(this);

    public DtImageSwitcher(Context context) {
        this(context, null);
    }

    public DtImageSwitcher(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        themeProxy.initAttributes(attrs, 0, 0);
    }

    @NonNull
    @Override
    public DtImageSwitcherThemeProxy proxy() {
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

    public void setImageToken(final String token) {
        // getNextView is the child that showNext will bring into view, so the token is applied
        // before the switch happens.
        final View view = super.getNextView();
        if(view instanceof DtImageView) {
            final DtImageView imageView = (DtImageView) view;
            final DtImageViewHelper target = imageView.proxy();
            target.putAttribute("dt_src", token);
            target.setImageToken(token);
            super.showNext();
            return;
        }


        // Uses the switcherThemeName and switcherThemeMode held by the proxy. A result of -1
        // leaves the current image unchanged; any other value is set on the next view by
        // ImageSwitcher, which then shows that view.
        int resId = DesignTokenResolver.a(getContext(), proxy().switcherThemeName, proxy().switcherThemeMode, token);
        if (resId != -1) {
            super.setImageResource(resId);
        }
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
