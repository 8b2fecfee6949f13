package com.autonavi.gdtaojin.camera;

import android.view.MotionEvent;

/**
 * One way of focusing the camera (single touch focus or continuous focus).
 */
public interface IFocusStrategy {

    /**
     * How long a focus takes, in milliseconds.
     */
    long getFocusEndTime();

    /**
     * Focuses on the touched point.
     */
    void executeFocus(MotionEvent event);

    void cancelFocus();

    /**
     * Focuses without a touch, e.g. before a capture.
     */
    void operateFocus();
}
