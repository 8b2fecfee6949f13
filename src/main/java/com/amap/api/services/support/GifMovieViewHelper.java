/*
 * Theme-aware helper for a gif view. loadAttributes records whether dt_gif_src was set in XML, and
 * applyAttributes later uses that record to load a loading animation chosen by theme mode. Only
 * the attribute's presence matters; the recorded string is never read here. So loadAttributes must
 * run before applyAttributes for the animation to appear.
 */
package com.amap.api.services.support;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.cynetia.solution.R;
import unnamed.ThemeAwareGifView;
import unnamed.ThemeProxy;

public final class GifMovieViewHelper extends ThemeProxy {
    
    public GifMovieViewHelper(View view) {
        super(view);
    }

    @Override
    public final View getView() {
        ThemeAwareGifView gifMovieView = (ThemeAwareGifView) this.view;
        return gifMovieView;
    }

    @Override
    public final void applyAttributes() {
        super.applyAttributes();
        if (hasAttribute("dt_gif_src")) {
            applyMovieResource();
        }
    }

    /**
     * Does nothing while isThemeReady() is false; otherwise picks the loading animation by theme
     * mode, so calling it again after a mode change reloads the matching drawable.
     */
    public final void applyMovieResource() {
        if (!isThemeReady()) {
            return;
        }
        ThemeAwareGifView gifMovieView = (ThemeAwareGifView) this.view;
        int loading = R.drawable.loading_d;
        // theme mode 1 uses the dark loading animation
        if (this.themeMode == 1) {
            loading = R.drawable.loading_d_dark;
        }
        gifMovieView.setMovie(loading);
    }

    @Override
    public final void loadAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // With no attribute set there is nothing to read, and the early return also skips
        // super.loadAttributes.
        if (attrs == null) {
            return;
        }
        TypedArray ta = ((ThemeAwareGifView) this.view).getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DtGifMovieView, defStyleAttr, defStyleRes);
        int attrSrc = R.styleable.DtGifMovieView_dt_gif_src;
        if (ta.hasValue(attrSrc)) {
            putAttribute("dt_gif_src", ta.getString(attrSrc));
        }
        // The TypedArray is recycled once its one value is copied out, before the superclass reads
        // its own attributes.
        ta.recycle();
        super.loadAttributes(attrs, defStyleAttr, defStyleRes);
    }
}
