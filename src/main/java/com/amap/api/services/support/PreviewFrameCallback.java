package com.amap.api.services.support;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * One-shot preview callback: hands the next frame, with the camera's preview width and height, to
 * the handler that asked for it, as a message with the requested id. The handler is forgotten
 * after each frame, so every frame must be asked for again.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraConfigManager configManager;
    public Handler handler;
    public int requestId;

    public PreviewFrameCallback(CameraConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = this.configManager.previewSize;
        Handler target = this.handler;
        if (resolution != null && target != null) {
            target.obtainMessage(this.requestId, resolution.x, resolution.y, data).sendToTarget();
            this.handler = null;
        }
    }
}
