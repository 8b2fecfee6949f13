package com.amap.api.services.support;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the device is held while the camera page is started: start() on the page's start,
 * stop() on its stop, so that no sensor is listened to while the page is in the background.
 */
public final class CameraHelper2 {
    private final OrientationEventListener orientationListener;
    /**
     * The last orientation reported, rounded to a quarter turn (0, 90, 180, 270).
     */
    private int orientation;

    public CameraHelper2(Context context) {
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees != ORIENTATION_UNKNOWN) {
                    orientation = ((degrees + 45) / 90 * 90) % 360;
                }
            }
        };
    }

    public void start() {
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void stop() {
        orientationListener.disable();
    }
}
