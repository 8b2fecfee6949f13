package com.amap.api.services.support;

import android.content.Context;

/**
 * The camera page's start() and stop() hooks for following how the device is held. Nothing of
 * this build reads that orientation, so no sensor is listened to.
 */
public final class CameraOrientationHelper {

    public CameraOrientationHelper(Context context) {
    }

    public void start() {
    }

    public void stop() {
    }
}
