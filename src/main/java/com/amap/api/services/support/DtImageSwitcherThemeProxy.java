package com.amap.api.services.support;

import android.view.View;

/**
 * Theme proxy of the design token image switcher; switcherThemeName and switcherThemeMode are the theme name and mode that its
 * image tokens are resolved with.
 */
public final class DtImageSwitcherThemeProxy extends DtViewThemeProxy {
    public String switcherThemeName;
    public int switcherThemeMode;

    public DtImageSwitcherThemeProxy(View view) {
        super(view);
        this.switcherThemeName = this.themeName;
        this.switcherThemeMode = this.themeMode;
    }

    @Override
    public void updateThemeMode(String themeName, int themeMode) {
        super.updateThemeMode(themeName, themeMode);
        this.switcherThemeName = this.themeName;
        this.switcherThemeMode = this.themeMode;
    }
}
