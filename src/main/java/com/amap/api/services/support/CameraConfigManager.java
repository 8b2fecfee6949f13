package com.amap.api.services.support;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Camera settings of the QR scanner: displaySize is the screen in portrait, previewSize the
 * camera preview size closest to the screen's shape.
 */
public final class CameraConfigManager {
    public final Context context;
    public Point displaySize;
    public Point previewSize;

    public CameraConfigManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the screen size and picks the preview size, once the camera is open.
     */
    public void initFromCameraParameters(Camera camera) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        displaySize = new Point(Math.min(metrics.widthPixels, metrics.heightPixels), Math.max(metrics.widthPixels, metrics.heightPixels));
        previewSize = findBestPreviewSize(camera.getParameters(), displaySize);
    }

    /**
     * The supported preview size (landscape, as the camera gives it) whose shape is closest to the
     * screen's, the largest among equals.
     */
    public static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size fallback = parameters.getPreviewSize();
        if (sizes == null || sizes.isEmpty()) {
            return new Point(fallback.width, fallback.height);
        }
        double screenRatio = (double) screen.y / screen.x;
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / size.height - screenRatio);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return new Point(best.width, best.height);
    }

    /**
     * Applies the preview size and, unless in safe mode, continuous focus where supported.
     */
    public void setDesiredCameraParameters(boolean safeMode, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters == null) {
            return;
        }
        if (!safeMode) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.x, previewSize.y);
        }
        camera.setParameters(parameters);
    }
}
