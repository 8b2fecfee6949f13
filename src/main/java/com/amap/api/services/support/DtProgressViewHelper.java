/*
 * Binds design-token colors to a ProgressView. loadAttributes copies the raw dt_progress_Color and
 * dt_bgCircleColor strings from XML into the proxy's attribute store. applyAttributes later reads
 * them back and passes each one to a setter. The setter resolves the token with
 * DesignTokenResolver.a for the proxy's current theme name and mode, then sets the view's progress
 * color or background-circle color.
 */
package com.amap.api.services.support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.autonavi.widget.ui.ProgressView;
import com.cynetia.solution.R;

import unnamed.ThemeProxy;

public final class DtProgressViewHelper extends ThemeProxy {

    public DtProgressViewHelper(View view) {
        super(view);
    }

    @Override
    public final void loadAttributes(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        // With a null attribute set nothing is stored, and the superclass's loadAttributes is not
        // reached either.
        if (attributeSet != null) {
            Context context = this.getView().getContext();
            Resources.Theme theme = context.getTheme();
            TypedArray attrArray = theme.obtainStyledAttributes(attributeSet, R.styleable.DtProgressView, defStyleAttr, defStyleRes);
            int index = R.styleable.DtProgressView_dt_progress_Color;
            if (attrArray.hasValue(index)) {
                String key = "dt_progress_Color";
                // The unresolved token string is kept here and turned into a color only when
                // applyAttributes runs.
                this.putAttribute(key, attrArray.getString(index));
            }

            index = R.styleable.DtProgressView_dt_bgCircleColor;
            if (attrArray.hasValue(index)) {
                String key = "dt_bgCircleColor";
                this.putAttribute(key, attrArray.getString(index));
            }

            // The TypedArray is recycled once both values are copied, before the superclass reads
            // its own attributes.
            attrArray.recycle();
            super.loadAttributes(attributeSet, defStyleAttr, defStyleRes);
        }

    }

    @Override
    public final void applyAttributes() {
        // The superclass is applied first. After that, only the attributes that were actually
        // stored are pushed to the view.
        super.applyAttributes();
        if (this.hasAttribute("dt_progress_Color")) {
            String color = getAttribute("dt_progress_Color");
            setProgressColor(color);
        }

        if (this.hasAttribute("dt_bgCircleColor")) {
            String color = getAttribute("dt_bgCircleColor");
            setBgCircleColor(color);
        }

    }

    /**
     * A null or empty token leaves the view's current color as it is.
     */
    public final void setProgressColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }

        // Nothing is applied before the theme is ready. applyAttributes calls this again later with the
        // stored attribute.
        if (!this.isThemeReady()) {
            return;
        }

        int colorInt = DesignTokenResolver.a(this.getThemeName(), this.getThemeMode(), color, 4282502, true);
        this.getView().setProgressColorInner(colorInt);
    }

    /**
     * Uses the same guards as setProgressColor, but a different constant goes into the lookup and
     * a different view setter receives the result.
     */
    public final void setBgCircleColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }

        if (!this.isThemeReady()) {
            return;
        }

        int colorInt = DesignTokenResolver.a(this.getThemeName(), this.getThemeMode(), color, 15790838, true);
        this.getView().setBgColorInner(colorInt);
    }

    @Override
    public final ProgressView getView() {
        // The cast requires the view given to the constructor to be a ProgressView; any other View
        // makes this throw ClassCastException.
        return (ProgressView) this.view;
    }
}
