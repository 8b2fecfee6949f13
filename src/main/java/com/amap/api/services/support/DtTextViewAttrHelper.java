/*
 * Applies design-token text attributes (color, size and a color-state drawable) to a TextView
 * through a theme proxy. loadAttributes copies token names from XML into the attribute map before
 * the superclass loads its own, and setTextColorToken stores a color token at runtime.
 * applyAttributes resolves every stored token against the current theme name and mode. Tokens
 * stored while the theme is not ready take effect only at a later applyAttributes call.
 */
package com.amap.api.services.support;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.amap.bundle.commonui.designtoken.view.textview.DtTextView;
import com.cynetia.solution.R;

import unnamed.ThemeProxy;

public class DtTextViewAttrHelper extends ThemeProxy {

    public DtTextViewAttrHelper(TextView textView) {
        super(textView);
    }

    @Override
    public View getView() {
        return this.getTextView();
    }

    public final void setTextColorToken(String fullTokenName) {
        // The token is stored first so later applyAttributes calls reapply it even if it cannot be
        // applied now.
        putAttribute("dt_textColor", fullTokenName);
        if (isThemeReady()) {
            // On a DtTextView any text gradient is cleared before the resolved color is set.
            if (this.getTextView() instanceof DtTextView) {
                ((DtTextView) this.getTextView()).setTextGradientColor(null);
            }
        }

        if (isThemeReady()) {
            Integer color = DesignTokenResolver.a(this.themeName, this.themeMode, fullTokenName, null, true);
            // A token that does not resolve leaves the current color untouched.
            if (color != null) {
                this.getTextView().setTextColor(color);
            }
        }

    }

    @Override
    public void applyAttributes() {
        // Superclass attributes are applied first, then color, size and color drawable in that
        // order, so when both dt_textColor and dt_textColorDrawable are set, the ColorStateList is
        // set last and replaces the plain color.
        super.applyAttributes();
        if (this.attributes.containsKey("dt_textColor")) {
            String token = this.getAttribute("dt_textColor");
            if (this.isThemeReady()) {
                Integer color = DesignTokenResolver.a(this.themeName, this.themeMode, token, null, true);
                if (color != null) {
                    this.getTextView().setTextColor(color);
                }
            }
        }

        if (this.attributes.containsKey("dt_textSize")) {
            String token = this.getAttribute("dt_textSize");
            if (this.isThemeReady()) {
                float size = DesignTokenResolver.a(token, true);
                // The size is set in pixels; a resolved size of zero or less is ignored.
                if (size > 0.0F) {
                    this.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }

        if (this.attributes.containsKey("dt_textColorDrawable")) {
            String token = this.getAttribute("dt_textColorDrawable");
            if (this.isThemeReady()) {
                int resId = DesignTokenResolver.a(this.getTextView().getContext(), this.themeName, this.themeMode, token);

                // -1 means no resource was found; any failure while loading the ColorStateList is
                // swallowed and the previous color stays.
                if (resId != -1) {
                    try {
                        ColorStateList colorStateList = this.getTextView().getContext().getResources().getColorStateList(resId);
                        this.getTextView().setTextColor(colorStateList);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }

    }

    public TextView getTextView() {
        return (TextView) this.view;
    }


    @CallSuper
    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // With no AttributeSet, the superclass loadAttributes is not called either.
        if (attrs == null) {
            return;
        }

        TypedArray ta = this.getTextView().getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DtTextView, defStyleAttr, defStyleRes);
        int index;
        if (ta.hasValue(index = R.styleable.DtTextView_dt_textSize)) {
            putAttribute("dt_textSize", ta.getString(index));
        }
        if (ta.hasValue(index = R.styleable.DtTextView_dt_textColor)) {
            putAttribute("dt_textColor", ta.getString(index));
        }
        if (ta.hasValue(index = R.styleable.DtTextView_dt_textColorDrawable)) {
            putAttribute("dt_textColorDrawable", ta.getString(index));
        }
        // The TypedArray is recycled before super runs, since all needed values were already
        // copied out as strings.
        ta.recycle();

        super.loadAttributes(attrs, defStyleAttr, defStyleRes);
    }

}
