/*
 * Probes whether the default camera can be opened and have its parameters set, releasing it on
 * every exit path.
 */
package com.amap.api.services.support;

import android.hardware.Camera;

public final class CameraProbe {
    public static boolean isCameraAvailable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            return false;
        } catch (Throwable t) {
            if (camera != null) {
                camera.release();
            }
            throw t;
        }
        camera.release();
        return true;
    }
}
