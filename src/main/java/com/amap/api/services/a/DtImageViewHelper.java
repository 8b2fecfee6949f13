/*
 * Lets an ImageView take its image from a design-token name. loadAttributes reads the dt_src XML
 * attribute into the attribute store of the base proxy, and applyAttributes later resolves that
 * token. setImageToken looks the token up for the current theme and puts the matching local
 * resource, nine-patch, bitmap or GIF into the view.
 */
package com.amap.api.services.a;

import com.amap.api.services.support.DesignTokenResolver;
import com.amap.api.services.support.DtViewThemeProxy;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import com.autonavi.jni.ajx3.theme.TokenImage;
import com.cynetia.solution.R;


/**
 * A theme proxy bound to one ImageView. The view field is cast to ImageView wherever image setters
 * are needed.
 */
public final class DtImageViewHelper extends DtViewThemeProxy {

    public DtImageViewHelper(ImageView view) {
        super(view);
    }

    @Override
    public final View getView() {
        return (ImageView) this.view;
    }

    public final void setImageToken(String tokenName) {
        // An empty or null token clears the image, because resource id 0 sets no drawable.
        if (TextUtils.isEmpty(tokenName)) {
            ((ImageView) this.view).setImageResource(0);
            return;
        }

        // Until the theme is ready nothing changes. A later applyAttributes pass can set the token
        // again once the theme is available.
        if (!this.isThemeReady()) {
            return;
        }

        Context context = ((ImageView) this.view).getContext();
        String themeName = this.getThemeName();
        TokenImage tokenImage = DesignTokenResolver.a(getThemeMode(), context, themeName, tokenName);
        if (tokenImage == null) {
            return;
        }
        // The kinds are checked in order: local resource, nine-patch, bitmap, then GIF. A token
        // that matches none of them leaves the current image as it is.
        if (tokenImage.isLocalRes()) {
            ((ImageView) this.view).setImageResource(tokenImage.localResId);
        } else if (tokenImage.isNinePath()) {
            ((ImageView) this.view).setImageDrawable(DesignTokenResolver.a(((ImageView) this.view).getContext(), tokenImage));
        } else if (tokenImage.isBitmap()) {
            ((ImageView) this.view).setImageBitmap(tokenImage.bitmap);
        } else if (tokenImage.isGif()) {
            ((ImageView) this.view).setImageDrawable(tokenImage.gif);
        }
    }

    @Override
    public final void applyAttributes() {
        // Base attributes are applied first, then dt_src, so the token image is set after the
        // proxy's own attributes.
        super.applyAttributes();
        if (hasAttribute("dt_src")) {
            setImageToken(getAttribute("dt_src"));
        }
    }

    @CallSuper
    @Override
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs == null) {
            return;
        }

        TypedArray arr = ((ImageView) this.view).getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.DtImageView, defStyleAttr, defStyleRes);

        // The raw token name is only stored here. Resolving it waits for applyAttributes.
        if (arr.hasValue(R.styleable.DtImageView_dt_src)) {
            putAttribute("dt_src", arr.getString(R.styleable.DtImageView_dt_src));
        }
        // The TypedArray is recycled before super.loadAttributes runs, and no values are read from
        // it after this.
        arr.recycle();

        super.loadAttributes(attrs, defStyleAttr, defStyleRes);
    }
}
