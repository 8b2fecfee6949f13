/*
 * Captures the map view when run and reports the outcome to mock playback. On success the
 * screenshot file is copied to the requested path and the mock id is marked complete with true. On
 * failure it is marked with false. When no map manager exists, nothing is captured or reported.
 */
package com.amap.api.services.support;

import unnamed.SecurityFileManager;

import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.util.GLMapViewScreenshot;

import java.io.File;

public final class ScreenshotMockTask implements Runnable {
    public final String path;
    public final int mockId;

    public ScreenshotMockTask(String str, int i) {
        path = str;
        mockId = i;
    }

    @Override
    public final void run() {
        IMapManager mapManager = DoNotUseTool.getMapManager();
        if (mapManager != null) {
            GLMapViewScreenshot instance = GLMapViewScreenshot.getInstance();
            GLMapViewScreenshot.IScreenShotCallback iScreenShotCallback = new GLMapViewScreenshot.IScreenShotCallback() {
                @Override
                public final void onScreenShotFinish(String path) {
                    // The callback's path holds the capture; it is copied, not moved, to the
                    // target path before completion is signalled.
                    SecurityFileManager.copyFile(new File(path), new File(ScreenshotMockTask.this.path));
                    MockFace.setMockPlaybackComplete(mockId, true);
                }

                @Override
                public final void onPrepare() {
                }

                @Override
                public final void onFailure() {
                    MockFace.setMockPlaybackComplete(mockId, false);
                }
            };
            // Capture starts while holding the screenshot singleton's lock, so it waits for other
            // code holding that lock; options are passed as null.
            synchronized (instance) {
                instance.captureWithOptions(mapManager, iScreenShotCallback, null);
            }
        }
    }
}
