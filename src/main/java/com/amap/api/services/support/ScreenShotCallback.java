/*
 * Reacts to a finished map screenshot by posting a ScreenshotSaveTask for the owning engine
 * manager and file name through MainThreadPoster2 with zero delay; failure and prepare callbacks
 * do nothing.
 */
package com.amap.api.services.support;

import com.autonavi.map.util.GLMapViewScreenshot;

public final class ScreenShotCallback implements GLMapViewScreenshot.IScreenShotCallback {

    public final MapEngineManager owner;

    public ScreenShotCallback(MapEngineManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onScreenShotFinish(String fileName) {
        MapEngineManager mapEngine = this.owner;
        long delay = 0L;
        ScreenshotSaveTask task = new ScreenshotSaveTask(mapEngine, fileName);
        MainThreadPoster2.postDelayed(task, delay);
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onPrepare() {
    }
}
