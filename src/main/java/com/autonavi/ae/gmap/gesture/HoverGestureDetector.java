package com.autonavi.ae.gmap.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Detects two fingers moving up or down together (to tilt the map): the focus delta and each
 * finger's own delta between events. It begins only when both fingers move the same way
 * vertically.
 */
public class HoverGestureDetector extends BaseGestureDetector {
    public interface OnHoverGestureListener {
        boolean onHove(HoverGestureDetector detector);

        boolean onHoveBegin(HoverGestureDetector detector);

        void onHoveEnd(HoverGestureDetector detector);
    }

    private final OnHoverGestureListener mListener;
    private PointF mFocusDelta = new PointF();
    private final PointF[] mPointerDelta = {new PointF(), new PointF()};

    public HoverGestureDetector(Context context, OnHoverGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            resetState();
            updateStateByEvent(event);
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2 && mCurrEvent != null) {
            updateStateByEvent(event);
            boolean sameWay = mPointerDelta[0].y * mPointerDelta[1].y > 0;
            if (sameWay) {
                mGestureInProgress = mListener.onHoveBegin(this);
            }
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onHoveEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    updateStateByEvent(event);
                    mListener.onHove(this);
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
            mFocusDelta = new PointF();
            mPointerDelta[0] = new PointF();
            mPointerDelta[1] = new PointF();
            return;
        }
        for (int i = 0; i < 2; i++) {
            mPointerDelta[i] = new PointF(curr.getX(i) - prev.getX(i), curr.getY(i) - prev.getY(i));
        }
        float[] p = focusOf(prev);
        float[] c = focusOf(curr);
        mFocusDelta = new PointF(c[0] - p[0], c[1] - p[1]);
    }

    public PointF getFocusDelta() {
        return mFocusDelta;
    }

    /** How far the pointer (0 or 1) moved since the previous event. */
    public PointF getPointerDelta(int index) {
        return index >= 0 && index < mPointerDelta.length ? mPointerDelta[index] : new PointF();
    }
}
