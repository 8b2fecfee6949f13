package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.map.util.GLMapViewScreenshot;

/**
 * The mock tool's map screenshot: tells where the picture was saved, or that it failed.
 */
public final class MockScreenshotCallback implements GLMapViewScreenshot.IScreenShotCallback {
    public final MockEngineDebugHelper engineHelper;

    public MockScreenshotCallback(MockEngineDebugHelper engineHelper) {
        this.engineHelper = engineHelper;
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onFailure() {
        engineHelper.mainHandler.post(() -> ToastHelper.showToast("截屏失败"));
    }

    @Override
    public void onScreenShotFinish(String path) {
        engineHelper.mainHandler.post(() -> ToastHelper.showToast("截屏已保存: " + path));
    }
}
