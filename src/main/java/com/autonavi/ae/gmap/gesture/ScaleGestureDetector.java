package com.autonavi.ae.gmap.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects two fingers moving apart or together: the span between them, its change since the
 * previous event and since the gesture began, and the focus between them.
 */
public class ScaleGestureDetector extends BaseGestureDetector {
    public interface OnScaleGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    /** A listener that takes every scale and does nothing; override what is needed. */
    public static class SimpleOnScaleGestureListener implements OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    private final OnScaleGestureListener mListener;
    private float mBeginSpan;
    private float mPrevSpan;
    private float mCurrSpan;
    private float mFocusX;
    private float mFocusY;
    private int mActiveId0 = -1;
    private int mActiveId1 = -1;

    public ScaleGestureDetector(Context context, OnScaleGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if ((action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_MOVE)
                && event.getPointerCount() == 2) {
            resetState();
            updateStateByEvent(event);
            mBeginSpan = mCurrSpan;
            mPrevSpan = mCurrSpan;
            mGestureInProgress = mListener.onScaleBegin(this);
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onScaleEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    mPrevSpan = mCurrSpan;
                    updateStateByEvent(event);
                    mListener.onScale(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateStateByEvent(MotionEvent curr) {
        super.updateStateByEvent(curr);
        float[] focus = focusOf(curr);
        mFocusX = focus[0];
        mFocusY = focus[1];
        if (curr.getPointerCount() >= 2) {
            mActiveId0 = curr.getPointerId(0);
            mActiveId1 = curr.getPointerId(1);
            float dx = curr.getX(1) - curr.getX(0);
            float dy = curr.getY(1) - curr.getY(0);
            mCurrSpan = (float) Math.hypot(dx, dy);
        }
    }

    /** The angle, in degrees from 0 to 180, between the moves of the two fingers since the previous event. */
    public float getIncludedDegree() {
        MotionEvent prev = mPrevEvent;
        MotionEvent curr = mCurrEvent;
        if (prev == null || curr == null || prev.getPointerCount() < 2 || curr.getPointerCount() < 2) {
            return 0;
        }
        double a0 = Math.atan2(curr.getY(0) - prev.getY(0), curr.getX(0) - prev.getX(0));
        double a1 = Math.atan2(curr.getY(1) - prev.getY(1), curr.getX(1) - prev.getX(1));
        double deg = Math.abs(Math.toDegrees(a0 - a1)) % 360;
        return (float) (deg > 180 ? 360 - deg : deg);
    }

    /** How far, in pixels, the finger (0 or 1) moved since the previous event. */
    public float getFingerMoveDis(int index) {
        MotionEvent prev = mPrevEvent;
        MotionEvent curr = mCurrEvent;
        if (prev == null || curr == null || index >= prev.getPointerCount() || index >= curr.getPointerCount()) {
            return 0;
        }
        return (float) Math.hypot(curr.getX(index) - prev.getX(index), curr.getY(index) - prev.getY(index));
    }

    /** Pointer id of the first of the two fingers. */
    public int getActiveId0() {
        return mActiveId0;
    }

    /** Pointer id of the second of the two fingers. */
    public int getActiveId1() {
        return mActiveId1;
    }

    public float getFocusX() {
        return mFocusX;
    }

    public float getFocusY() {
        return mFocusY;
    }

    public float getCurrentSpan() {
        return mCurrSpan;
    }

    public float getBeginSpan() {
        return mBeginSpan;
    }

    /** Current span over the span of the previous event; 1 when unchanged. */
    public float getScaleFactor() {
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1;
    }
}
