/*
 * Capture-button click listener that keeps the Callback given to its constructor in a public final
 * field.
 */
package com.amap.api.services.support;

import com.autonavi.common.Callback;
import com.autonavi.gdtaojin.camera.CameraInterface;

public final class CaptureClickListener implements CameraInterface.onCaptureButtonClickListener {
    public final Callback callback;

    public CaptureClickListener(Callback callback) {
        this.callback = callback;
    }
}
