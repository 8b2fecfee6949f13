package com.autonavi.ae.gmap.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects the turn of two fingers: the change, in degrees, of the angle of the line through them.
 */
public class RotateGestureDetector extends BaseGestureDetector {
    public interface OnRotateGestureListener {
        boolean onRotate(RotateGestureDetector detector);

        boolean onRotateBegin(RotateGestureDetector detector);

        void onRotateEnd(RotateGestureDetector detector);
    }

    /** A listener that takes every rotation and does nothing; override what is needed. */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }
    }

    private final OnRotateGestureListener mListener;
    private float mRotationDelta;

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)
                && event.getPointerCount() == 2) {
            resetState();
            updateStateByEvent(event);
            mGestureInProgress = mListener.onRotateBegin(this);
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onRotateEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    updateStateByEvent(event);
                    mListener.onRotate(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateStateByEvent(MotionEvent curr) {
        super.updateStateByEvent(curr);
        MotionEvent prev = mPrevEvent;
        if (prev == null || prev.getPointerCount() < 2 || curr.getPointerCount() < 2) {
            mRotationDelta = 0;
            return;
        }
        double before = Math.atan2(prev.getY(1) - prev.getY(0), prev.getX(1) - prev.getX(0));
        double now = Math.atan2(curr.getY(1) - curr.getY(0), curr.getX(1) - curr.getX(0));
        double delta = Math.toDegrees(now - before);
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        mRotationDelta = (float) delta;
    }

    /** Degrees the fingers turned since the previous event; positive is clockwise on screen. */
    public float getRotationDegreesDelta() {
        return mRotationDelta;
    }
}
