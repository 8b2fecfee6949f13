/*
 * Implementers receive a theme mode string and an integer so they can update their appearance.
 */
package com.autonavi.bundle.pageframework.ui;

public interface IThemeView {
    void updateThemeMode(String str, int i);
}
