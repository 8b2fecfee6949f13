package com.autonavi.ae.gmap.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Detects moves of one or more fingers: the focus (mean of the pointers) delta between events,
 * and for two fingers the angle between the fingers' own moves.
 */
public class MoveGestureDetector extends BaseGestureDetector {
    public interface OnMoveGestureListener {
        boolean onMove(MoveGestureDetector detector);

        boolean onMoveBegin(MoveGestureDetector detector);

        void onMoveEnd(MoveGestureDetector detector);
    }

    private final OnMoveGestureListener mListener;
    private PointF mFocusDelta = new PointF();
    private float mDeltaDegree;

    public MoveGestureDetector(Context context, OnMoveGestureListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void handleStartProgressEvent(int action, MotionEvent event) {
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            resetState();
            updateStateByEvent(event);
            mGestureInProgress = mListener.onMoveBegin(this);
        }
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onMoveEnd(this);
                resetState();
                break;
            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);
                mListener.onMove(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateStateByEvent(MotionEvent curr) {
        super.updateStateByEvent(curr);
        MotionEvent prev = mPrevEvent;
        if (prev == null || prev.getPointerCount() != curr.getPointerCount()) {
            mFocusDelta = new PointF();
            mDeltaDegree = 0;
            return;
        }
        float[] p = focusOf(prev);
        float[] c = focusOf(curr);
        mFocusDelta = new PointF(c[0] - p[0], c[1] - p[1]);
        if (curr.getPointerCount() >= 2) {
            float dx0 = curr.getX(0) - prev.getX(0);
            float dy0 = curr.getY(0) - prev.getY(0);
            float dx1 = curr.getX(1) - prev.getX(1);
            float dy1 = curr.getY(1) - prev.getY(1);
            double a0 = Math.atan2(dy0, dx0);
            double a1 = Math.atan2(dy1, dx1);
            double deg = Math.abs(Math.toDegrees(a0 - a1)) % 360;
            mDeltaDegree = (float) (deg > 180 ? 360 - deg : deg);
        } else {
            mDeltaDegree = 0;
        }
    }

    /** How far the focus moved since the previous event. */
    public PointF getFocusDelta() {
        return mFocusDelta;
    }

    /**
     * The angle, in degrees from 0 to 180, between the focus's last move and the line from the
     * focus to the given point; 0 means moving straight at it.
     */
    public float getIncludedDegreeToCenter(PointF center) {
        if (mCurrEvent == null || center == null) {
            return 0;
        }
        float[] focus = focusOf(mCurrEvent);
        double toCenter = Math.atan2(center.y - focus[1], center.x - focus[0]);
        double move = Math.atan2(mFocusDelta.y, mFocusDelta.x);
        double deg = Math.abs(Math.toDegrees(move - toCenter)) % 360;
        return (float) (deg > 180 ? 360 - deg : deg);
    }

    /** For two fingers, the angle in degrees between their moves (0 when they move together). */
    public float getDeltaDegree() {
        return mDeltaDegree;
    }
}
