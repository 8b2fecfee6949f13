package com.autonavi.ae.gmap.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Common part of the map's gesture detectors: it keeps the previous and current events of a
 * gesture in progress, and the time between them. Subclasses decide when a gesture starts, goes
 * on and ends.
 */
public abstract class BaseGestureDetector {
    protected final Context mContext;
    protected boolean mGestureInProgress;
    protected MotionEvent mPrevEvent;
    protected MotionEvent mCurrEvent;
    protected long mTimeDelta;

    protected BaseGestureDetector(Context context) {
        mContext = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!mGestureInProgress) {
            handleStartProgressEvent(action, event);
        } else {
            handleInProgressEvent(action, event);
        }
        return true;
    }

    protected abstract void handleStartProgressEvent(int action, MotionEvent event);

    protected abstract void handleInProgressEvent(int action, MotionEvent event);

    /** Takes the event as the current one; the current one before becomes the previous one. */
    protected void updateStateByEvent(MotionEvent curr) {
        if (mCurrEvent != null) {
            if (mPrevEvent != null) {
                mPrevEvent.recycle();
            }
            mPrevEvent = mCurrEvent;
        }
        mCurrEvent = MotionEvent.obtain(curr);
        mTimeDelta = mPrevEvent == null ? 0 : curr.getEventTime() - mPrevEvent.getEventTime();
    }

    /** Makes the event the previous one, so deltas are measured from it. */
    public void updatePreEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
        }
        mPrevEvent = MotionEvent.obtain(event);
    }

    protected void resetState() {
        if (mPrevEvent != null) {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        if (mCurrEvent != null) {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
        mGestureInProgress = false;
    }

    public boolean isInProgress() {
        return mGestureInProgress;
    }

    public MotionEvent getEvent() {
        return mCurrEvent;
    }

    public long getTimeDelta() {
        return mTimeDelta;
    }

    public long getEventTime() {
        return mCurrEvent == null ? 0 : mCurrEvent.getEventTime();
    }

    /** The mean position of the pointers of the event. */
    protected static float[] focusOf(MotionEvent e) {
        float x = 0;
        float y = 0;
        int count = e.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += e.getX(i);
            y += e.getY(i);
        }
        return new float[]{x / count, y / count};
    }
}
