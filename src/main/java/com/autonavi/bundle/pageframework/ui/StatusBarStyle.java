/*
 * Three status bar style choices: fixed light, fixed dark, or following a mode.
 */
package com.autonavi.bundle.pageframework.ui;

public enum StatusBarStyle {
    FOLLOW_MODE,
    LIGHT,
    DARK
}
