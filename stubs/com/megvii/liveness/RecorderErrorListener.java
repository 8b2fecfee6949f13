// Stand-in for the liveness-detection SDK's RecorderErrorListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

import android.media.MediaRecorder;
import android.util.Log;

/** Reports an error of the screen recorder of the given recording service. */
public class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    private final Object service;

    public RecorderErrorListener(Object service) {
        this.service = service;
    }
    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        Log.e("ScreenRecord", "recorder error what=" + what + " extra=" + extra + " in " + service);
    }
}
