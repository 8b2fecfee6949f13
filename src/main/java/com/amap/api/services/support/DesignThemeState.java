package com.amap.api.services.support;

import com.autonavi.bundle.pageframework.ui.UI_MODE;

/**
 * The app's current design theme: its name and its UI mode (UNSPECIFIED follows the system).
 */
public final class DesignThemeState {
    public volatile String themeName = "default";
    public volatile int themeMode = UI_MODE.UNSPECIFIED.value();

    public static final class Holder {
        public static final DesignThemeState INSTANCE = new DesignThemeState();
    }

    public static DesignThemeState getInstance() {
        return Holder.INSTANCE;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public void set(String name, int mode) {
        this.themeName = name == null ? "default" : name;
        this.themeMode = mode;
    }
}
