/*
 * Wraps a standard ImageButton so that its design-token theming lives in a DtImageViewHelper built
 * around the button. The one-, two- and three-argument constructors fill in null attributes and
 * zero styles and end in the four-argument constructor, which hands the XML attributes and style
 * ids to the helper once. After that, attach and detach events, theme-mode updates and new layout
 * params are each forwarded to that same helper, which proxy() also returns.
 */
package com.amap.bundle.commonui.designtoken.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.a.DtImageViewHelper;
import com.autonavi.bundle.pageframework.ui.IThemeView;

import unnamed.ProxyProvider;

public class DtImageButton extends ImageButton implements ProxyProvider<DtImageViewHelper>, IThemeView {

    /**
     * Java assigns this field after the superclass constructor returns, so the helper already
     * exists by the time initAttributes runs in the constructor body.
     */
    public final DtImageViewHelper themeProxy = new DtImageViewHelper(this);

    public DtImageButton(Context context) {
        this(context, null);
    }

    public DtImageButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DtImageButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        super.setLayoutParams(themeProxy.applyMargins(params));
    }

    @Override
    public void updateThemeMode(String resource, int orientation) {
        themeProxy.updateThemeMode(resource, orientation);
    }
}
