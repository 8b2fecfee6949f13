package com.autonavi.widget.ui;

/**
 * Keeps an alert in the theme of the page under it: when the page's theme or UI mode changes,
 * the alert takes them, recolours its buttons and passes the theme to its view.
 */
public final class ThemeChangeCallback implements ThemeStateChangeHelper.OnChangeCallback {
    public final AlertController controller;

    public ThemeChangeCallback(AlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onThemeUpdate(String theme, int uiMode) {
        controller.theme = theme;
        controller.uiMode = uiMode;
        controller.updateButtonBackgrounds();
        controller.alertView.proxy().updateThemeMode(theme, uiMode);
    }
}
