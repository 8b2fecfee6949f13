package com.amap.api.services.support;

import android.hardware.Camera;

/**
 * Opens the back camera, or the first camera when there is no back one; null when none opens.
 */
public final class CameraOpener {
    public static Camera open() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                index = i;
                break;
            }
        }
        try {
            return Camera.open(index);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
