/*
 * Callback interface that receives a screenshot path as a string.
 */
package com.valdevia.android.screenshot.api;

public interface IScreenshotListener {
    public void onScreenshot(String path);
}
