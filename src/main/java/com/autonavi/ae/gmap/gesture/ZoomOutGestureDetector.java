package com.autonavi.ae.gmap.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects a two-finger tap (both fingers down and up quickly), the gesture that zooms the map
 * out. getFocusX/Y give how far the focus moved during the tap.
 */
public class ZoomOutGestureDetector extends BaseGestureDetector {
    /** Longest time, in ms, from the second finger down to the first finger up. */
    private static final long TAP_TIMEOUT = 300;

    public interface OnZoomOutGestureListener {
        void onZoomOut(ZoomOutGestureDetector detector);
    }

    /** A listener that does nothing; override onZoomOut. */
    public static class SimpleOnZoomOutGestureListener implements OnZoomOutGestureListener {
        @Override
        public void onZoomOut(ZoomOutGestureDetector detector) {
        }
    }

    private final OnZoomOutGestureListener mListener;
    private float mStartFocusX;
    private float mStartFocusY;
    private float mFocusDeltaX;
    private float mFocusDeltaY;
    private long mDownTime;

    public ZoomOutGestureDetector(Context context, OnZoomOutGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            resetState();
            updateStateByEvent(event);
            float[] focus = focusOf(event);
            mStartFocusX = focus[0];
            mStartFocusY = focus[1];
            mDownTime = event.getEventTime();
            mGestureInProgress = true;
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    updateStateByEvent(event);
                    float[] focus = focusOf(event);
                    mFocusDeltaX = focus[0] - mStartFocusX;
                    mFocusDeltaY = focus[1] - mStartFocusY;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                updateStateByEvent(event);
                if (event.getEventTime() - mDownTime <= TAP_TIMEOUT) {
                    mListener.onZoomOut(this);
                }
                resetState();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetState();
                break;
            default:
                break;
        }
    }

    @Override
    protected void resetState() {
        super.resetState();
        mFocusDeltaX = 0;
        mFocusDeltaY = 0;
    }

    /** How far, in x, the focus moved since the tap began. */
    public float getFocusX() {
        return mFocusDeltaX;
    }

    /** How far, in y, the focus moved since the tap began. */
    public float getFocusY() {
        return mFocusDeltaY;
    }
}
