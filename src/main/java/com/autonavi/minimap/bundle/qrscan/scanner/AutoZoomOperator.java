package com.autonavi.minimap.bundle.qrscan.scanner;

import android.os.Handler;
import android.os.Looper;

/**
 * Zooms the camera in on a code that is small in the picture: the zoom goes up step by step to the
 * target so the picture does not jump.
 */
public class AutoZoomOperator {
    private static final int STEPS = 5;
    private static final long STEP_MS = 40;

    /** What the operator zooms. */
    public interface ZoomOperator {
        void setZoom(int zoom);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ZoomOperator mOperator;

    public AutoZoomOperator(ZoomOperator operator) {
        mOperator = operator;
    }

    /** Zooms from the start value to the target in a few steps. */
    public void startAutoZoom(int targetZoom, int startZoom) {
        for (int i = 1; i <= STEPS; i++) {
            final int zoom = startZoom + (targetZoom - startZoom) * i / STEPS;
            mHandler.postDelayed(() -> {
                if (mOperator != null) {
                    mOperator.setZoom(zoom);
                }
            }, STEP_MS * i);
        }
    }

    /** Drops the operator; zoom steps still queued do nothing. */
    public void clearActivity() {
        mOperator = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
