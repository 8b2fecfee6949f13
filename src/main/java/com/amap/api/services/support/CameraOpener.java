package com.amap.api.services.support;

import android.hardware.Camera;

/**
 * Opens the back camera, or the first camera when there is no back one; null when none opens.
 * The opening is unnamed.CameraOpener's, asked for no camera in particular.
 */
public final class CameraOpener {
    public static Camera open() {
        return unnamed.CameraOpener.open(-1);
    }
}
