/*
 * Turns a stream of MotionEvents into one of four gestures (tap, one-finger orbit, two-finger pan
 * or two-finger pinch zoom) and forwards begin, update and end calls to the AR engine, and for
 * zoom to its custom camera as well. onTouchEvent wraps each event in a TouchPair, then sends
 * moves to handleMove and up or cancel to endGesture. While no gesture is chosen, moves are
 * buffered in tentative lists and tested in the order tap, orbit, zoom, pan. Once a gesture is
 * chosen, later moves feed only its update call. A change in pointer count or a release reports
 * the end and resets every list and the current gesture.
 */
package com.amap.jni.ar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.renderscript.Float2;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ARGestureDetector {
    /**
     * Distance in pixels a finger may drift from the down point and still count as a tap.
     */
    private final int mTouchSlop;
    private final AMapAREngine mAREngine;

    /**
     * Touch at ACTION_DOWN; set to null on up or cancel, which makes isTapGesture return false.
     */
    private TouchPair downTouch;

    private Gesture mCurrentGesture = Gesture.NONE;
    /**
     * Last touch seen while zooming; its separation is the baseline for the next zoom delta.
     */
    private TouchPair mPreviousTouch = new TouchPair();

    /**
     * Moves buffered while no gesture is chosen: one-finger moves go to the orbit and tap lists,
     * two-finger moves to the pan and zoom lists.
     */
    private final List<TouchPair> mTentativePanEvents = new ArrayList<>();
    private final List<TouchPair> mTentativeOrbitEvents = new ArrayList<>();
    private final List<TouchPair> mTentativeTapEvents = new ArrayList<>();
    private final List<TouchPair> mTentativeZoomEvents = new ArrayList<>();

    /**
     * True only between a one-pointer down and the first move, so a press released without moving
     * becomes a tap.
     */
    private boolean onlyOneFinger = false;

    /**
     * Orbit and pan need more than this many buffered moves; zoom needs at least this many.
     */
    private final int kGestureConfidenceCount = 2;
    /**
     * Scale from pixels of separation change to the zoom amount passed to the engine.
     */
    private final float kZoomSpeed = 0.1f;

    public ARGestureDetector(AMapAREngine engine, Context context) {
        mAREngine = engine;

        // Scaled slop follows screen density; the static getter is the fallback for older
        // platforms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        } else {
            mTouchSlop = ViewConfiguration.getTouchSlop();
        }
    }

    /**
     * Euclidean distance in touch pixels; e.g. (0,0) to (3,4) gives 5.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private double distance(Float2 pt1, Float2 pt2) {
        float xDifference = pt1.x - pt2.x;
        float yDifference = pt1.y - pt2.y;

        Float2 difference = new Float2(xDifference, yDifference);
        return Math.sqrt(difference.x * difference.x + difference.y * difference.y);
    }

    public void onTouchEvent(View context, MotionEvent event) {

        // Y is flipped against the view height, so TouchPair coordinates are measured up from the
        // bottom of the view.
        TouchPair currentTouch = new TouchPair(event, context.getHeight());

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = currentTouch;
                onlyOneFinger = (event.getPointerCount() == 1);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                downTouch = null;
                // A press with no moves has one finger and an empty tap list, so it becomes a tap;
                // endGesture reports it only on ACTION_UP, not on cancel.
                if(onlyOneFinger && mTentativeTapEvents.isEmpty()) {
                    mCurrentGesture = Gesture.TAP;
                }
                endGesture(currentTouch);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event, currentTouch);

            default:
                break;
        }
    }

    private void handleMove(MotionEvent event, TouchPair currentTouch) {
        // Any move clears the flag, so after moving, a release is a tap only if handleMove already
        // chose TAP.
        if (event.getPointerCount() >= 1) {
            onlyOneFinger = false;
        }

        // Orbit and tap need exactly one pointer, pan and zoom exactly two; any other count ends
        // the gesture and drops this move, so detection restarts from empty lists.
        if ((event.getPointerCount() != 1 && mCurrentGesture == Gesture.ORBIT)
                || (event.getPointerCount() != 1 && mCurrentGesture == Gesture.TAP)
                || (event.getPointerCount() != 2 && mCurrentGesture == Gesture.PAN)
                || (event.getPointerCount() != 2 && mCurrentGesture == Gesture.ZOOM))
        {
            // pointer count has changed, break the current gesture.
            endGesture(currentTouch);
            return;
        }
        if (mCurrentGesture == Gesture.ZOOM) {

            double separation = mPreviousTouch.mSeparation;
            double newSeparation = currentTouch.mSeparation;
            // Delta is the drop in separation since the last move times kZoomSpeed; e.g. 200 to
            // 180 pixels gives 2.0, and spreading the fingers gives a negative value.
            mAREngine.onPinUpdating(currentTouch.mX, currentTouch.mY,
                    (float)((separation - newSeparation) * kZoomSpeed));
            mAREngine.getCustomCamera().onPinUpdating(currentTouch.mX, currentTouch.mY,
                    (float)((separation - newSeparation) * kZoomSpeed));
            mPreviousTouch = currentTouch;
        } else if (mCurrentGesture == Gesture.ORBIT || mCurrentGesture == Gesture.PAN) {
            // Orbit and pan share the engine's pan update; they differ only in the flag given to
            // onPanBegin.
            mAREngine.onPanUpdating(currentTouch.mX, currentTouch.mY);
        } else {
            if (event.getPointerCount() == 1) {
                mTentativeOrbitEvents.add(currentTouch);
                mTentativeTapEvents.add(currentTouch);
            }

            if (event.getPointerCount() == 2) {
                mTentativePanEvents.add(currentTouch);
                mTentativeZoomEvents.add(currentTouch);
            }

            // TAP is provisional and is re-tested on every move, so a finger that drifts past the
            // slop can become an orbit.
            if (mCurrentGesture == Gesture.TAP) {
                mCurrentGesture = Gesture.NONE;
            }
            // While one finger stays within slop the touch remains a tap however many moves
            // arrive; outside it, the third move starts an orbit.
            if (event.getPointerCount() == 1 && isTapGesture()) {
                mCurrentGesture = Gesture.TAP;
            } else if (isOrbitGesture()) {
                mAREngine.onPanBegin(currentTouch.mX, currentTouch.mY, false);
                mCurrentGesture = Gesture.ORBIT;
            } else if (isZoomGesture()) {
                mCurrentGesture = Gesture.ZOOM;
                mPreviousTouch = currentTouch;
                // Pinch begins with the current separation scaled by kZoomSpeed; e.g. 300 pixels
                // gives 30.
                mAREngine.onPinBegin(currentTouch.mX, currentTouch.mY,
                        (float)(kZoomSpeed * currentTouch.mSeparation));
                mAREngine.getCustomCamera().onPinBegin(currentTouch.mX, currentTouch.mY,
                        (float)(kZoomSpeed * currentTouch.mSeparation));
            } else if (isPanGesture()) {
                mAREngine.onPanBegin(currentTouch.mX, currentTouch.mY, true);
                mCurrentGesture = Gesture.PAN;
            }
        }
    }

    /**
     * Linear interpolation; e.g. mix(10, 30, 0.5) = 20, the midpoint.
     */
    private float mix(float a, float b, float t) {
        return a * (1 - t) + b * t;
    }

    /**
     * True while the latest one-finger move lies less than mTouchSlop from the down point,
     * comparing midpoints, which equal the single pointer.
     */
    private boolean isTapGesture() {
        if (mTentativeTapEvents.isEmpty() || downTouch == null) {
            return false;
        }

        boolean result = false;
        int count = mTentativeTapEvents.size();
        double distance = distance(downTouch.mMidPoint, mTentativeTapEvents.get(count - 1).mMidPoint);
        if (distance < mTouchSlop) {
            result = true;
        }

        return result;
    }

    private boolean isOrbitGesture() {
        // Needs at least three one-finger moves, and is checked only after the tap test fails.
        return mTentativeOrbitEvents.size() > kGestureConfidenceCount;
    }

    /**
     * Needs at least two two-finger moves whose separation changed by more than 10 pixels from the
     * first to the latest; e.g. 150 to 162 qualifies, 150 to 158 does not.
     */
    private boolean isZoomGesture() {
        boolean result = false;
        int count = mTentativeZoomEvents.size();
        if (count < kGestureConfidenceCount) {
            return result;
        }

        double initialDist = mTentativeZoomEvents.get(0).mSeparation;
        double currentDist = mTentativeZoomEvents.get(count - 1).mSeparation;
        final int NotchAmount = 10;
        if (Math.abs(currentDist - initialDist) > NotchAmount) {
            result = true;
        }

        return result;
    }

    /**
     * Needs at least three two-finger moves and more than 4 pixels of midpoint travel from the
     * first to the latest; zoom is tested first, so a pinch becomes zoom.
     */
    private boolean isPanGesture() {
        boolean result = false;
        int count = mTentativePanEvents.size();
        if (count  <= kGestureConfidenceCount) {
            return result;
        }

        double travel = distance(mTentativePanEvents.get(0).mMidPoint, mTentativePanEvents.get(count - 1).mMidPoint);
        final int SlopAmount = 4;
        if (travel > SlopAmount) {
            result = true;
        }

        return result;
    }

    /**
     * Reports the end of the current gesture, then clears all lists and returns to NONE so the
     * next move starts detection afresh.
     */
    private void endGesture(TouchPair currentTouch) {

        if (mCurrentGesture == Gesture.ZOOM) {
            double separation = mPreviousTouch.mSeparation;
            // With fewer than two pointers left, the last zoom separation is reused, so the final
            // delta is 0.
            double newSeparation = currentTouch.mCount >= 2 ? currentTouch.mSeparation : separation;
            mAREngine.onPinEnd(currentTouch.mX, currentTouch.mY,
                    (float)((separation - newSeparation) * kZoomSpeed));
            mAREngine.getCustomCamera().onPinEnd(currentTouch.mX, currentTouch.mY,
                    (float)((separation - newSeparation) * kZoomSpeed));
        } else if (mCurrentGesture == Gesture.ORBIT || mCurrentGesture == Gesture.PAN) {
            mAREngine.onPanEnd(currentTouch.mX, currentTouch.mY);
        } else if (mCurrentGesture == Gesture.TAP) {
            // A tap ended by cancel or by a pointer-count change during a move is dropped.
            if (currentTouch.mActionMask == MotionEvent.ACTION_UP) {
                mAREngine.onSingleTapUp(currentTouch.mX, currentTouch.mY);
            }
        }
        mTentativePanEvents.clear();
        mTentativeOrbitEvents.clear();
        mTentativeZoomEvents.clear();
        mTentativeTapEvents.clear();
        mCurrentGesture = Gesture.NONE;
    }


    /**
     * Gesture currently recognised; NONE while moves are still being buffered.
     */
    public enum Gesture {
        NONE,
        ORBIT,
        PAN,
        ZOOM,
        TAP,
    }

    /**
     * Snapshot of up to two pointers from one event, with their separation and midpoint in pixels
     * and Y measured up from the bottom of the view.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public class TouchPair {
        public Float2 mPt0;
        public Float2 mPt1;

        public double mSeparation;

        public Float2 mMidPoint = new Float2();

        public int mX;
        public int mY;

        /**
         * Number of pointers captured, 0 to 2; pointers past the second are ignored.
         */
        public int mCount = 0;

        public int mActionMask;

        /**
         * Empty pair with null points, used only as the first mPreviousTouch.
         */
        public TouchPair() {

        }

        public TouchPair(MotionEvent event, int height) {
            if (event.getPointerCount() >=1) {
                mPt0 = new Float2(event.getX(0), height - event.getY(0));
                // With one pointer both points are the same, so the separation is 0 and the
                // midpoint is that pointer.
                mPt1 = mPt0;
                mCount++;
            }

            if (event.getPointerCount() >= 2) {
                mPt1 = new Float2(event.getX(1), height - event.getY(1));
                mCount++;
            }
            // Calculate and store touch event separation distance
            mSeparation = distance(mPt0, mPt1);

            // Calculate and store the midpoint of the touches
            mMidPoint.x = mix(mPt0.x, mPt1.x, 0.5f);
            mMidPoint.y = mix(mPt0.y, mPt1.y, 0.5f);

            // Integer midpoint passed to the engine callbacks, truncated toward zero.
            mX = (int)mMidPoint.x;
            mY = (int)mMidPoint.y;

            mActionMask = event.getActionMasked();
        }
    }
}
