package com.amap.api.services.support;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Options of a map screenshot: whether to clip, the clip's x, y, width and height, the screen's
 * width and height, and whether to capture the whole window.
 */
public final class ScreenshotOptions {
    public boolean clip;
    public int clipX;
    public int clipY;
    public int clipWidth;
    public int clipHeight;
    public int screenWidth;
    public int screenHeight;
    public boolean fullWindow = true;

    /**
     * The whole window at the size of the screen, without clipping.
     */
    public static ScreenshotOptions wholeWindow() {
        ScreenshotOptions options = new ScreenshotOptions();
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        options.screenWidth = metrics.widthPixels;
        options.screenHeight = metrics.heightPixels;
        return options;
    }
}
