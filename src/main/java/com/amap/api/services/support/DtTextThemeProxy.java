package com.amap.api.services.support;

import android.widget.TextView;

/**
 * Theme proxy of the design token text views and buttons.
 */
public final class DtTextThemeProxy extends DtViewThemeProxy {
    public DtTextThemeProxy(TextView view) {
        super(view);
    }

    /**
     * Sets the button's style key, the colour token of its text; kept, like the other dt_*
     * attributes, so a later theme applies it again.
     */
    public final DtTextThemeProxy setStyleKey(String key) {
        putAttribute("dt_styleKey", key);
        applyStyleKey();
        return this;
    }

    /**
     * Sets the text of the view (a tab's title).
     */
    public final void setText(String text) {
        ((TextView) getView()).setText(text);
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        applyStyleKey();
    }

    private void applyStyleKey() {
        if (hasAttribute("dt_styleKey") && isThemeReady()) {
            Integer color = DesignTokenResolver.a(themeName, themeMode, getAttribute("dt_styleKey"), null, true);
            if (color != null) {
                ((TextView) getView()).setTextColor(color);
            }
        }
    }
}
