/*
 * Sorts raw MotionEvents into tap or orbit with one finger, and pan or zoom with two, then calls
 * the engine's begin, update and end methods. While no gesture is chosen, each move is appended to
 * tentative lists, and a gesture is locked once its list holds more than kGestureConfidenceCount
 * samples and passes its distance test. The tests run in the order tap, orbit, zoom, pan. A change
 * in pointer count, an up or a cancel ends the gesture and clears all lists.
 */
package com.autonavi.jni.pbr;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.renderscript.Float2;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PBRGestureDetector {
    /**
     * Largest midpoint travel still counted as a tap.
     */
    private int mTouchSlop;

    public enum Gesture {
        NONE, ORBIT, PAN, ZOOM, TAP
    }

    /**
     * Snapshot of one event, with y flipped so the origin is at the bottom of the view.
     */
    @TargetApi(11)
    public class TouchPair {
        public Float2 mMidPoint = new Float2();
        public Float2 mPt0;
        public Float2 mPt1;
        /**
         * Pointers recorded, at most 2.
         */
        public int mCount;
        public double mSeparation;
        public int mX;
        public int mY;
        public int mActionMask;

        public TouchPair() {
        }

        /**
         * With one pointer both points are the same object, so separation is 0. Example: pointers
         * (100,200) and (300,200) in a view 1000 high give y 800, separation 200 and midpoint
         * (200,800).
         */
        public TouchPair(MotionEvent event, int viewHeight) {
            if (event.getPointerCount() >= 1) {
                mPt0 = mPt1 = new Float2(event.getX(0), viewHeight - event.getY(0));
                mCount++;
            }
            if (event.getPointerCount() >= 2) {
                mPt1 = new Float2(event.getX(1), viewHeight - event.getY(1));
                mCount++;
            }
            mSeparation = distance(mPt0, mPt1);
            mMidPoint.x = mix(mPt0.x, mPt1.x, 0.5f);
            mMidPoint.y = mix(mPt0.y, mPt1.y, 0.5f);
            mX = (int) mMidPoint.x;
            mY = (int) mMidPoint.y;
            mActionMask = event.getActionMasked();
        }
    }

    private PBREngine mPBREngine;

    private Gesture mCurrentGesture;

    /**
     * Last zoom sample; each update reports the separation change from it.
     */
    private TouchPair mPreviousTouch;

    private List<TouchPair> mTentativePanEvents;
    private List<TouchPair> mTentativeOrbitEvents;
    private List<TouchPair> mTentativeTapEvents;
    private List<TouchPair> mTentativeZoomEvents;

    public PBRGestureDetector(PBREngine engine, Context context) {
        mCurrentGesture = Gesture.NONE;
        mPreviousTouch = new TouchPair();
        mTentativePanEvents = new ArrayList<>();
        mTentativeOrbitEvents = new ArrayList<>();
        mTentativeTapEvents = new ArrayList<>();
        mTentativeZoomEvents = new ArrayList<>();

        // A count of 2 means three samples are needed before any gesture can be chosen.
        kGestureConfidenceCount = 2;
        kPanConfidenceDistance = 4;
        kZoomConfidenceDistance = 10;
        kZoomSpeed = 0.1f;

        mPBREngine = engine;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        } else {
            mTouchSlop = ViewConfiguration.getTouchSlop();
        }
    }

    @TargetApi(11)
    private double distance(Float2 a, Float2 b) {
        Float2 d = new Float2(a.x - b.x, a.y - b.y);
        return Math.sqrt(d.x * d.x + d.y * d.y);
    }

    /**
     * Linear interpolation; a = 0.5 yields the midpoint used by TouchPair.
     */
    private float mix(float x, float y, float a) {
        return x * (1.0f - a) + (y * a);
    }

    /**
     * A zoom ending on fewer than two pointers reuses the previous separation, so the final delta
     * is 0. A tap fires only on ACTION_UP, never on cancel.
     */
    private void endGesture(TouchPair touch) {
        if (mCurrentGesture == Gesture.ZOOM) {
            double separation = touch.mCount >= 2 ? touch.mSeparation : mPreviousTouch.mSeparation;
            mPBREngine.onPinEnd(touch.mX, touch.mY, (float) ((mPreviousTouch.mSeparation - separation)
                    * kZoomSpeed));
        } else if (mCurrentGesture == Gesture.ORBIT
                || mCurrentGesture == Gesture.PAN) {
            mPBREngine.onPanEnd(touch.mX, touch.mY);
        } else if (mCurrentGesture == Gesture.TAP
                && touch.mActionMask == MotionEvent.ACTION_UP) {
            mPBREngine.onSingleTapUp(touch.mX, touch.mY);
        }

        mTentativePanEvents.clear();
        mTentativeOrbitEvents.clear();
        mTentativeZoomEvents.clear();
        mTentativeTapEvents.clear();
        mCurrentGesture = Gesture.NONE;
    }

    private boolean isOrbitGesture() {
        // Only a count; since tap is tested first, this means a single finger moved beyond the
        // touch slop.
        return mTentativeOrbitEvents.size() > kGestureConfidenceCount;
    }

    private boolean isPanGesture() {
        int size = mTentativePanEvents.size();
        if (size <= kGestureConfidenceCount) {
            return false;
        }
        // Pan needs the midpoint to travel more than kPanConfidenceDistance between the first and
        // last samples.
        return (distance(mTentativePanEvents.get(0).mMidPoint,
                mTentativePanEvents.get(size - 1).mMidPoint) > (double) kPanConfidenceDistance);
    }

    private boolean isTapGesture() {
        int size = mTentativeTapEvents.size();
        if (size <= kGestureConfidenceCount) {
            return false;
        }
        return (distance(mTentativeTapEvents.get(0).mMidPoint,
                mTentativeTapEvents.get(size - 1).mMidPoint) < mTouchSlop);
    }

    private boolean isZoomGesture() {
        int n = mTentativeZoomEvents.size();
        if (mTentativeZoomEvents.size() <= kGestureConfidenceCount) {
            return false;
        }
        double d0 = mTentativeZoomEvents.get(0).mSeparation;
        double d1 = mTentativeZoomEvents.get(n - 1).mSeparation;
        // Zoom needs the finger separation to change by more than kZoomConfidenceDistance across
        // the samples.
        return (Math.abs(d1 - d0) > (double) kZoomConfidenceDistance);
    }

    @TargetApi(8)
    public void onTouchEvent(View view, MotionEvent event) {
        TouchPair touch = new TouchPair(event, view.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // For example, lifting one finger during a zoom ends it at once.
                if ((event.getPointerCount() != 1 && mCurrentGesture == Gesture.ORBIT)
                        || (event.getPointerCount() != 1 && mCurrentGesture == Gesture.TAP)
                        || (event.getPointerCount() != 2 && mCurrentGesture == Gesture.PAN)
                        || (event.getPointerCount() != 2 && mCurrentGesture == Gesture.ZOOM)) {
                    endGesture(touch);
                    break;
                }

                // Handle pinch zooming.
                if (mCurrentGesture == Gesture.ZOOM) {
                    // Spreading the fingers from 200 to 220 reports (200 - 220) * 0.1 = -2.
                    mPBREngine.onPinUpdating(touch.mX, touch.mY, (float) ((mPreviousTouch.mSeparation - touch.mSeparation)
                            * kZoomSpeed));
                    mPreviousTouch = touch;
                    break;
                }

                // Handle panning and orbiting.
                if (mCurrentGesture == Gesture.ORBIT || mCurrentGesture == Gesture.PAN) {
                    mPBREngine.onPanUpdating(touch.mX, touch.mY);
                    break;
                }

                // Samples are only collected while no gesture is chosen. A tap that keeps moving
                // comes back here, so it can later turn into an orbit once it exceeds the slop.
                if (event.getPointerCount() == 1) {
                    mTentativeOrbitEvents.add(touch);
                    mTentativeTapEvents.add(touch);
                }

                if (event.getPointerCount() == 2) {
                    mTentativePanEvents.add(touch);
                    mTentativeZoomEvents.add(touch);
                }

                // Look for the kinds of gestures that are confident enough to take action on.
                if (isTapGesture()) {
                    mCurrentGesture = Gesture.TAP;
                    return;
                }

                if (isOrbitGesture()) {
                    mPBREngine.onPanBegin(touch.mX, touch.mY, false);
                    mCurrentGesture = Gesture.ORBIT;
                    return;
                }

                if (isZoomGesture()) {
                    mCurrentGesture = Gesture.ZOOM;
                    mPreviousTouch = touch;
                    // Begins with the absolute separation scaled, e.g. 200 gives 20; later updates
                    // send deltas.
                    mPBREngine.onPinBegin(touch.mX, touch.mY, (float) (touch.mSeparation * kZoomSpeed));
                    break;
                }

                if (isPanGesture()) {
                    // Pan passes trusted as true, while orbit passes false.
                    mPBREngine.onPanBegin(touch.mX, touch.mY, true);
                    mCurrentGesture = Gesture.PAN;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A lift with no tentative tap samples, meaning no qualifying moves, counts as a
                // tap. If a few unclassified moves were recorded, the gesture stays NONE and
                // nothing fires.
                if (event.getPointerCount() == 1 && mTentativeTapEvents.size() == 0) {
                    mCurrentGesture = Gesture.TAP;
                }
                endGesture(touch);
                break;
            default:
                break;
        }
    }

    /**
     * These thresholds are set only in the constructor.
     */
    private int kGestureConfidenceCount;

    private int kPanConfidenceDistance;

    private int kZoomConfidenceDistance;

    private float kZoomSpeed;
}
