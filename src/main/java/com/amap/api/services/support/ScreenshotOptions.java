package com.amap.api.services.support;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Options of a map screenshot: a whether to clip, b/c/d/e the clip's x, y, width and height,
 * f/g the screen's width and height, h whether to capture the whole window.
 */
public final class ScreenshotOptions {
    public boolean a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public boolean h = true;

    /**
     * The whole window at the size of the screen, without clipping.
     */
    public static ScreenshotOptions a() {
        ScreenshotOptions options = new ScreenshotOptions();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        options.f = metrics.widthPixels;
        options.g = metrics.heightPixels;
        return options;
    }
}
