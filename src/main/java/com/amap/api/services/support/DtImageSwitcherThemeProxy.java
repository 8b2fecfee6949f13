package com.amap.api.services.support;

import android.view.View;

/**
 * Theme proxy of the design token image switcher; a_4 and b are the theme name and mode that its
 * image tokens are resolved with.
 */
public final class DtImageSwitcherThemeProxy extends DtViewThemeProxy {
    public String a_4;
    public int b;

    public DtImageSwitcherThemeProxy(View view) {
        super(view);
        this.a_4 = this.themeName;
        this.b = this.themeMode;
    }

    @Override
    public void updateThemeMode(String themeName, int themeMode) {
        super.updateThemeMode(themeName, themeMode);
        this.a_4 = this.themeName;
        this.b = this.themeMode;
    }
}
