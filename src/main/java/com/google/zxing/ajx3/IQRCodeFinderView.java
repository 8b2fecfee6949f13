package com.google.zxing.ajx3;

import android.graphics.Rect;

import com.google.zxing.ResultPoint;

/**
 * The frame drawn over the camera preview: it marks the scan area and reports where that area is.
 */
public interface IQRCodeFinderView {

    /**
     * Told each time the scan frame moves or changes size, with the frame in view coordinates.
     */
    interface StateChangedHandler {
        void onFrameRectChanged(Rect rect);
    }

    /** A null handler stops the reports. */
    void setStateChangedListner(StateChangedHandler handler);

    /** A point the decoder took as a possible finder pattern, in frame coordinates. */
    void addPossibleResultPoint(ResultPoint point);

    /** The scan frame in view coordinates, or null before the view is laid out. */
    Rect getFrameRect();
}
