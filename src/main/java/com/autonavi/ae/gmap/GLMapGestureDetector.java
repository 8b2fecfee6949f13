/*
 * Turns Android touch events into map gestures for a native map engine: pan, fling, pinch zoom,
 * two-finger rotate and pitch, one-finger double-tap drag zoom, two-finger tap zoom-out, and a
 * long-press mode where one finger rotates or pitches the map. onTouchEvent feeds each event to
 * Android's GestureDetector and to custom move, scale, rotate, hover and zoom-out detectors. Their
 * listener classes below share the outer counters and flags, so one gesture can suppress another.
 * Most handlers ask AMapController for the engine under the touch, then either forward raw gesture
 * info or post begin, update and end map messages (codes 100, 101, 102).
 */
package com.autonavi.ae.gmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.autonavi.ae.gmap.gesture.CameraHeaderShiftLevel;
import com.autonavi.ae.gmap.gesture.HoverGestureDetector;
import com.autonavi.ae.gmap.gesture.IHiddenGestureControl;
import com.autonavi.ae.gmap.gesture.MoveGestureDetector;
import com.autonavi.ae.gmap.gesture.RotateGestureDetector;
import com.autonavi.ae.gmap.gesture.ScaleGestureDetector;
import com.autonavi.ae.gmap.gesture.ZoomOutGestureDetector;
import com.autonavi.ae.gmap.listener.MapGestureListener;
import com.autonavi.ae.gmap.listenerAdapter.MapGestureEventListenerAdapter;
import com.autonavi.jni.ae.gmap.GLMapEngine;
import com.autonavi.jni.ae.gmap.GLMapState;
import com.autonavi.jni.ae.gmap.gesture.EAMapPlatformGestureInfo;

import java.util.List;

/**
 * Holds the state that all listener inner classes read and write: the per-gesture counters, the
 * entered flags, the screen size and the hidden-control flags. The listeners are non-static inner
 * classes, so each of them works on the state of the detector that created it.
 */
public class GLMapGestureDetector {
	/**
	 * Gesture type codes passed to GestureDetectorListener.setGestureType once a gesture is
	 * recognised. The values are not contiguous and are not declared in numeric order, so refer to
	 * them by name.
	 */
	public static final int GESTURE_DOUBLE_ZOOMIN = 1;// 双指放大
	public static final int GESTURE_DOUBLE_OOMOUT = 2;// 双指缩小
	public static final int GESTURE_SINGLE_TAP_ZOOMIN = 3;// 双击放大
	public static final int GESTURE_DOUBLE_TAP_ZOOMOUT = 4;// 双指单击缩小

	public static final int GESTURE_SINGLE_MOVE = 5;
	public static final int GESTURE_ROTATE = 6;
	public static final int GESTURE_SINGLE_TAP_DRAG = 9;
	public static final int GESTURE_TWO_FINGER_MOVE = 11;
	
	public static final int GESTURE_SINGLE_ROTATE = 12;
	public static final int GESTURE_SINGLE_HOVE = 13;
	
	public static final int GESTURE_HOVE = 7;
	public static final int GESTURE_FLING = 10;
	public final static String TAG = "GLMapGestureDetector";
	/**
	 * Camera pitch in degrees is clamped to this range before onFling divides the ground offset by
	 * its cosine, so a pitch of 60° at most doubles the slide distance.
	 */
	public static final double GESTURE_FLING_PITCH_MAX = 60.0;
	public static final double GESTURE_FLING_PITCH_MIN = 0.0;
	/**
	 * Degrees-to-radians factor, π / 180.
	 */
	public static final double g_deg_to_rad = 0.017453292519943;
	public Context mContext;
	public AMapController mMapController;
	/**
	 * The Android detector for taps, long press, fling and double tap. Double taps and
	 * multi-finger touches switch its long-press flag off and on again.
	 */
	public GestureDetector gestureScanner;
	/**
	 * A second Android detector, paired with EagleGestureListener.
	 */
	public GestureDetector mEagleGestureScanner;
	private MoveGestureDetector mMoveDetector;
	private ScaleListener mScaleListener;
	private ScaleGestureDetector mScaleDetector;
	private RotateListener mRotateListener;
	private RotateGestureDetector mRoateDetector;
	private HoverGestureDetector mHoverDetector;
	private ZoomOutGestureDetector mZoomoutDetector;
	public GestureDetectorListener mGestureListener = null;
	public MapGestureListener mMapGestureListener = null;
	/**
	 * Written into each gesture info built here, and passed to getEngineIDs when
	 * repairGestureMapEngineId looks for a replacement engine.
	 */
	public int mDeviceID;
	private RotateScaleTracker mRotateScaleTracker;
	
	/**
	 * Set once onHove recognises two-finger pitch and cleared in onHoveEnd. While it is set and
	 * pitch updates have been counted, onTouchEvent stops feeding the zoom-out, rotate, scale and
	 * move detectors, and onMove ignores pans.
	 */
	private boolean mHoverGestureEntered = false;
	/**
	 * Set by ScaleListener when two fingers translate together, and cleared when rotation is
	 * entered and in onScaleEnd. onHove refuses to pitch while it is set.
	 */
	private boolean mHasEnterPinchMove = false;
	/**
	 * Becomes true when one rotation delta first reaches the entry threshold, and is reset in
	 * onRotateBegin.
	 */
	private boolean mHasEnterRotate = false;
	/**
	 * Update counters, one per listener. They are summed by getGestureChangeCount, they gate fling
	 * and pitch, and they also serve as ring-buffer indices for inertia samples. reset() is the
	 * only place that clears them.
	 */
	private int mMoveChangeCount = 0;
	private int mScaleChangeCount = 0;
	private int mRotateChangeCount = 0;
	private int mHoverChangeCount = 0;
	/**
	 * The largest pointer count seen since reset(). Long press and single-tap confirmation act
	 * only when it is exactly 1. A value of 2 or more turns long press back on and ends double-tap
	 * drag scaling.
	 */
	private int mMaxPointerCount = 0;// 多点触摸个数
	/**
	 * True while a one-finger double-tap drag is zooming. While it is set, onTouchEvent skips the
	 * rotate, scale and move detectors, so the drag does not also pan the map.
	 */
	private boolean mSinglePointerScaling = false;
	/**
	 * Set by a two-finger zoom-out tap and cleared on every ACTION_DOWN. While it is set, onFling
	 * neither notifies the map listener nor starts a slide.
	 */
	private boolean mDoublePointerScaling = true;
	
	private MapGestureEventListenerAdapter mMapGestureEventListenerAdapter;
	
    /**
     * Set by onLongPress when the controller's hidden gesture control accepts the press point.
     * MoveListener then sends begin, move and end to the hidden rotate and pitch handlers, and the
     * rotate, scale and hover begins are refused.
     */
    private boolean mInHiddenControl = false;// 是否在隐藏手势状态
    /**
     * Becomes true once a hidden-control drag has begun. onTouchEvent uses it to tell apart a long
     * press released without moving, which onTouchEvent closes itself with an adapter callback,
     * from a drag that MoveListener closes.
     */
    private boolean mEnterLongPressMove = false;// 是否进入长按拖动状态
    /**
     * Wall-clock start of hidden control. It is passed together with the end time to
     * setHiddenControlGestureTime.
     */
    private long mStartHiddenControlTime = 0;

	/**
	 * Builds one listener per detector and registers each Android listener as that detector's
	 * double-tap listener too. ScaleListener and RotateListener are kept as fields because
	 * RotateScaleTracker compares their ratios and calls their animation() methods when a pointer
	 * lifts.
	 */
	public GLMapGestureDetector(AMapController mapService,
			GestureDetectorListener gestureDetectorListener) {
	    
		mContext = mapService.getContext();
		mMapController = mapService;
		mGestureListener = gestureDetectorListener;

		GestureListener gestureListener = new GestureListener();
		EagleGestureListener mEagleGestureListener = new EagleGestureListener();
		gestureScanner = new GestureDetector(mContext, gestureListener);
		gestureScanner.setOnDoubleTapListener(gestureListener);
		
		mEagleGestureScanner = new GestureDetector(mContext, mEagleGestureListener);
		mEagleGestureScanner.setOnDoubleTapListener(mEagleGestureListener);
		
		mMoveDetector = new MoveGestureDetector(mContext, new MoveListener());

		mScaleListener = new ScaleListener();
		mScaleDetector = new ScaleGestureDetector(mContext, mScaleListener);

		mRotateListener = new RotateListener();
		mRoateDetector = new RotateGestureDetector(mContext, mRotateListener);

		mHoverDetector = new HoverGestureDetector(mContext, new HoverListener());

		mZoomoutDetector = new ZoomOutGestureDetector(mContext, new ZoomoutListener());
		
		mRotateScaleTracker = new RotateScaleTracker(mScaleListener, mRotateListener); // 旋转、缩放同步触发
	}
	
	/**
	 * Sum of the pitch, scale, rotate and move counters since reset(). Zero means none of the four
	 * counters has been incremented.
	 */
	public int getGestureChangeCount() {
		int changeCount = mHoverChangeCount + mScaleChangeCount + mRotateChangeCount + mMoveChangeCount;
		return changeCount;
	}
	
	/**
	 * Clears the counters and the maximum pointer count, but not the ring buffers or the entered
	 * flags. The buffers are indexed by these counters, so after a reset new samples are written
	 * from slot 0 again.
	 */
	public void reset() {
		mMoveChangeCount = 0;
		mRotateChangeCount = 0;
		mScaleChangeCount = 0;
		mHoverChangeCount = 0;
		mMaxPointerCount = 0;
	}

	/**
	 * Entry point for every touch event. DOWN, UP and CANCEL are first forwarded as raw gesture
	 * info when origin gestures are on for the engine. Events then go to the Android detector and
	 * the hover detector. Unless pitch has taken over, they also go to the zoom-out detector and,
	 * unless a double-tap drag is scaling, to the rotate, scale and move detectors, wrapped by the
	 * tracker's begin and end hooks.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (mMaxPointerCount < event.getPointerCount()) {
			mMaxPointerCount = event.getPointerCount();
		}
		// Masking removes the pointer-index bits, so a DOWN or UP for any finger compares equal to
		// the plain action constants.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		EAMapPlatformGestureInfo gestureInfo = new EAMapPlatformGestureInfo();
		if (action == MotionEvent.ACTION_DOWN) {
			// Clearing this flag at each new touch lets fling work again after an earlier
			// two-finger zoom-out tap.
			mDoublePointerScaling = false;
			gestureInfo.mDeviceId = mDeviceID;
			gestureInfo.mGestureState = 1;
			gestureInfo.mGestureType = 10;
			gestureInfo.mLocation = new float[] { event.getX(), event.getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(gestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, gestureInfo);
			}
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 抬起为3，取消为4
			int state = action == MotionEvent.ACTION_UP ? 3 : 4;
			gestureInfo.mDeviceId = mDeviceID;
			gestureInfo.mGestureState = state;
			gestureInfo.mGestureType = 10;
			gestureInfo.mLocation = new float[] { event.getX(), event.getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(gestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, gestureInfo);
			}
			// A long press accepted by hidden control but released before any move never reaches
			// handleHiddenGestureEnd. It is closed here instead, with adapter state 3 for UP or 4
			// for CANCEL.
			if (mInHiddenControl && !mEnterLongPressMove) {
				mInHiddenControl = false;
				if (mMapGestureEventListenerAdapter != null) {
					mMapGestureEventListenerAdapter.onLongPressMove(engineID, state, event.getX(), event.getY());
				}
			}
		}
		// Once a second finger has appeared, the one-finger drag zoom is dropped, so the
		// two-finger detectors receive events again.
		if (mSinglePointerScaling && mMaxPointerCount >= 2) {
			mSinglePointerScaling = false;
		}
		try {
			// onDoubleTap turns long press off. A multi-finger touch turns it back on before the
			// event reaches the Android detector.
			if (mMaxPointerCount >= 2 && !gestureScanner.isLongpressEnabled()) {
				gestureScanner.setIsLongpressEnabled(true);
			}
			gestureScanner.onTouchEvent(event);
			// The hover detector sees every event so it can track its own begin and end. Its
			// result is overwritten by the move detector's result whenever the other detectors
			// run.
			boolean handled = mHoverDetector.onTouchEvent(event);
			// Pitch takes over only after it has been entered and has also produced at least one
			// update. Until then the zoom-out, rotate, scale and move detectors keep running.
			if (!mHoverGestureEntered || mHoverChangeCount <= 0) {
				mZoomoutDetector.onTouchEvent(event);
				if (!mSinglePointerScaling) {
					// The tracker's begin hook runs before the rotate and scale detectors, so its
					// pointer history already holds this event when they call back. The end hook
					// runs after them, so it compares the ratios the listeners updated for this
					// event.
					mRotateScaleTracker.onTouchEventBegin(event);
					mRoateDetector.onTouchEvent(event);
					mScaleDetector.onTouchEvent(event);
					handled = mMoveDetector.onTouchEvent(event);
					mRotateScaleTracker.onTouchEventEnd(event);
				}
			}
			return handled;
		} catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			return false;
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Handles the Android GestureDetector callbacks: one-finger double tap and double-tap drag
	 * zoom, fling inertia, long press (including entry into hidden control) and confirmed single
	 * taps. onScroll returns false because MoveListener does the panning.
	 */
	public class GestureListener implements GestureDetector.OnGestureListener,
			GestureDetector.OnDoubleTapListener {
		/**
		 * The largest pointer count seen during the current double tap. Only a value of 1 is
		 * handled as a double-tap zoom.
		 */
		private int doublePointerCountCax = 0;
		/**
		 * The y of the last point that produced a drag-zoom step. Each step is measured from here.
		 */
		public float doubleDownY = 0;
		/**
		 * A single info object reused by every callback of this listener; its fields are
		 * overwritten on each use.
		 */
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();
		/**
		 * Spline fling constants. DECELERATION_RATE is ln 0.78 / ln 0.9, about 2.358, so the
		 * duration exponent is the deceleration divided by about 1.358.
		 */
		public float DECELERATION_RATE = (float) (Math.log(0.78) / Math
				.log(0.9));
		public float INFLEXION = 0.35f;
		public float SCROLL_FRICTION = 0.015f;// 水平阻力系数
		public float GRAVITY_EARTH = SensorManager.GRAVITY_EARTH;

		private GestureListener() {
		}

		/**
		 * Returns the natural log of 0.35 × |velocity| divided by friction × (g × 39.37 ×
		 * mDeviceDpi × 0.84). Faster flings give larger values and so longer durations. mDeviceDpi
		 * is part of the divisor, so it must hold the screen density before the first fling.
		 */
		private double getSplineDeceleration(int velocity) {
			float deceleration_rate = GRAVITY_EARTH * 39.37f * mDeviceDpi
					* 0.84f;
			return Math.log(INFLEXION * Math.abs(velocity)
					/ (SCROLL_FRICTION * deceleration_rate));
		}

		/**
		 * Duration in milliseconds is 1000 × e^(deceleration / (DECELERATION_RATE − 1)). The
		 * result is truncated to int, and onFling drops any fling that comes out under 1 ms.
		 */
		private int getSplineFlingDuration(int velocity) {
			return (int) (1000.0 * Math.exp(getSplineDeceleration(velocity)
					/ (DECELERATION_RATE - 1.0)));// *1000 因为1秒==1000毫秒
		}

		private double getSplineFlingDistance(int velocity) {
			double deceleration = getSplineDeceleration(velocity);
			double decelMinusOne = DECELERATION_RATE - 1.0;
			double deceleration_rate = SCROLL_FRICTION
					* (GRAVITY_EARTH * 39.37f * (double) mDeviceDpi * 0.84f);
			return deceleration_rate * Math.exp(DECELERATION_RATE / decelMinusOne
					* deceleration);
		}

		private float signum(float value) {
			return (value > 0) ? 1 : (value < 0) ? -1 : value;
		}

		/**
		 * Makes the drag-zoom gesture type get reported once per double tap: it is set on the down
		 * and cleared after the first drag step.
		 */
		private boolean isSendReport = false;
		/**
		 * Uptime of the double-tap down. An up within 200 ms of it counts as a double-click even
		 * if a move event arrived.
		 */
		public long mSinglePointerScalingTime = 0;
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			gestureScanner.setIsLongpressEnabled(false);
			doublePointerCountCax = e.getPointerCount();
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent event) {
			if (doublePointerCountCax < event.getPointerCount()) {
				doublePointerCountCax = event.getPointerCount();
			}
			int action = event.getAction() & MotionEvent.ACTION_MASK;
			if (doublePointerCountCax == 1) {
				int engineID = 0;
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					isSendReport = true;
					mGestureInfo.mDeviceId = mDeviceID;
					mGestureInfo.mGestureState = 1;
					mGestureInfo.mGestureType = 1;
					mGestureInfo.mLocation = new float[] { event.getX(), event.getY() };
					engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
					if (mMapController.getOriginGestureOnValue(engineID)) {
						mMapController.sendOriginGesture(engineID, mGestureInfo);
						return true;
					}
					engineID = repairGestureMapEngineId(engineID);
					if (-1 == engineID) {
						return false;
					}
					// The down y is the base for the first drag step.
					doubleDownY = event.getY();
					mMapController.addGestureMapMessage(engineID,
							new ScaleGestureMapMessage(100, 1, 0, 0, 0));
					mSinglePointerScalingTime = SystemClock.uptimeMillis();
					break;
				case MotionEvent.ACTION_MOVE:
					mSinglePointerScaling = true;
					// moveY is positive when the finger moves up. Example: map height 2000 px,
					// finger moves from y 900 to 850. Then moveY is 50, which is at least 20, and
					// the scale is 50 × 4 / 2000 = 0.1. A 15 px move posts nothing and keeps the
					// old base, so small moves add up.
					float moveY = doubleDownY - event.getY();
					if (Math.abs(moveY) >= 20) {
						mGestureInfo.mDeviceId = mDeviceID;
						mGestureInfo.mGestureState = 2;
						mGestureInfo.mGestureType = 9;
						mGestureInfo.mLocation = new float[] { event.getX(), event.getY() };
						engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
						if (mMapController.getOriginGestureOnValue(engineID)) {
							mMapController.sendOriginGesture(engineID, mGestureInfo);
							return true;
						}
						engineID = repairGestureMapEngineId(engineID);
						if (-1 == engineID) {
							return false;
						}
						float scale = moveY * 4 / mMapController.getMapHeight(mDeviceID);
						if (isSendReport) {
							mGestureListener.setGestureType(engineID,
									GESTURE_SINGLE_TAP_DRAG, false);
							isSendReport = false;
						}
						if (moveY > 0) {
							mMapController.addGestureMapMessage(engineID,
									new ScaleGestureMapMessage(101, scale, 0,
											0, 0));
						} else {
							mMapController.addGestureMapMessage(engineID,
									new ScaleGestureMapMessage(101, scale, 0,
											0, 0));
						}
						// Moving the base to this point makes the next step measure only the new
						// movement.
						doubleDownY = event.getY();
					}
					break;
				default:
					mGestureInfo.mDeviceId = mDeviceID;
					mGestureInfo.mGestureState = 3;
					mGestureInfo.mGestureType = 1;
					mGestureInfo.mLocation = new float[] { event.getX(), event.getY() };
					// Long press is turned back on here because onDoubleTap turned it off for the
					// double tap.
					gestureScanner.setIsLongpressEnabled(true);
					engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
					if (mMapController.getOriginGestureOnValue(engineID)) {
						mMapController.sendOriginGesture(engineID, mGestureInfo);
						return true;
					}
					engineID = repairGestureMapEngineId(engineID);
					if (-1 == engineID) {
						return false;
					}
					mMapController.addGestureMapMessage(engineID,
							new ScaleGestureMapMessage(102, 1, 0, 0, 0));
					// Only an UP can become a double-click; a CANCEL or other action just ends the
					// scale. The UP counts as a click if no move event arrived, or if it came
					// within 200 ms of the down.
					if (action == MotionEvent.ACTION_UP) {
						long deltaTime = SystemClock.uptimeMillis() - mSinglePointerScalingTime;
						if (!mSinglePointerScaling || deltaTime < 200) {
							if (null != mMapGestureListener) {
								mGestureListener.setGestureType(engineID,
										GESTURE_SINGLE_TAP_ZOOMIN, true);
								mMapGestureListener.onDoubleClick(engineID,
										event.getX(), event.getY());
							}
							// Marks inertia and stops any running animations before the controller
							// performs the double-tap zoom. The controller's result is returned.
							mGestureListener.setGestureHasInertia(true);
							mMapController.getGLMapEngine().clearAnimations(
									engineID, false);
							return mMapController.onDoubleTap(engineID, event);
						}
					}
					// The drag-zoom flag is cleared when the sequence ends without becoming a
					// click.
					mSinglePointerScaling = false;
					break;
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			mSinglePointerScaling = false;
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { e2.getX(), e2.getY() };
			mGestureInfo.mVelocityX = velocityX;
			mGestureInfo.mVelocityY = velocityY;

			// Thresholds scale with density: 50 × density px/s is the minimum speed on either
			// axis, and 4500 × density px/s is the maximum speed on each axis.
			float density = mContext.getResources().getDisplayMetrics().density;
			int minDistance = (int) (50 * density);
			int maxVelocity = (int) (4500 * density);
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);

			if (mHoverChangeCount <= 0 && mScaleChangeCount <= 0
					&& mRotateChangeCount == 0 && !mDoublePointerScaling) {
				if (-1 == engineID) {
					return false;
				}
				if (null != mMapController.getMapListener()) {
					mMapController.getMapListener().onFling(engineID, e1, e2, velocityX, velocityY);
				}
			}
			
			if (mHoverChangeCount <= 0 && mScaleChangeCount <= 0
					&& mRotateChangeCount == 0 && !mDoublePointerScaling) {
				float mVelocityX = 0.0f;
				float mVelocityY = 0.0f;	
				int duration = 0;	
				// Example at density 2: the thresholds are 100 and 9000 px/s. Velocities vx −12000
				// and vy 3000 clamp to −9000 and 3000, and vx dominates. After scaling, vx is
				// −9000 / 2 × 1.35 = −6075, so a 400 ms duration shifts the target by 2430 px.
				if (Math.abs(velocityX) >= minDistance || Math.abs(velocityY) >= minDistance ) {
					velocityX = Math.min(velocityX, maxVelocity);
					velocityX = Math.max(velocityX, -maxVelocity);
					velocityY = Math.min(velocityY, maxVelocity);
					velocityY = Math.max(velocityY, -maxVelocity);
					// The signed velocity of the faster axis is passed on; getSplineDeceleration
					// takes its absolute value.
					float velocity = Math.abs(velocityX) > Math.abs(velocityY) ? velocityX : velocityY;
					duration = getSplineFlingDuration((int) velocity);
					if (density > 1.0f) {
						velocityX = velocityX / density * 1.35f;
						velocityY = velocityY / density * 1.35f;
					}
					mVelocityX = velocityX * duration / 1000;
					mVelocityY = velocityY * duration / 1000;
				}
					
				// duration stays 0 when both velocities are below the threshold, so slow flings
				// return false here without moving the map.
				if (duration < 1.0f) {
					return false;
				}
				GLMapEngine mapEngine = mMapController.getGLMapEngine();
				// Works on the state returned by getNewMapState. The projection centre is set to
				// the middle of the view bound, and for a non-zero screen adapter type the adapter
				// projection centre is set too.
				GLMapState mapState = mapEngine.getNewMapState(engineID);

				Rect mapViewBound = mapState.getMapViewBound();
				if (mapState.getScreenAdapterType() != 0) {
					mapState.setScreenAdapterProjectionCenter(
							0.5f * (float) mapViewBound.width(),
							0.5f * (float) mapViewBound.height());
					mapState.setProjectionCenter(
							0.5f * (float) mapViewBound.width(),
							0.5f * (float) mapViewBound.height());

				} else
					mapState.setProjectionCenter(
							0.5f * (float) mapViewBound.width(),
							0.5f * (float) mapViewBound.height());

				// Pitch is read before it is set to 0 below, then clamped to 0–60° and converted
				// to radians.
				double cameraDegree = Math.max(
						Math.min(mapState.getCameraDegree(),
								GESTURE_FLING_PITCH_MAX),
						GESTURE_FLING_PITCH_MIN) * g_deg_to_rad;

				final Point mapGeoCenter = mapState.getMapGeoCenter();
				// With the camera flat and the state recalculated, screenToP20Point maps the
				// offset screen centre without perspective. The ground offset from the current
				// centre is then stretched by 1 / cos(pitch). Example: an offset of length 1000 at
				// 60° pitch becomes 2000 in the same direction.
				mapState.setCameraDegree(0);
				mapState.recalculate();
				Point nowGeoCenter = new Point();
				mapState.screenToP20Point(0.5f * (float) mapViewBound.width()
						- mVelocityX, 0.5f
						* (float) mapViewBound.height() - mVelocityY,
						nowGeoCenter);
				PointF nowMapCenter = new PointF();
				nowMapCenter.x = nowGeoCenter.x - mapGeoCenter.x;
				nowMapCenter.y = nowGeoCenter.y - mapGeoCenter.y;
				float length = nowMapCenter.length();
				nowMapCenter.x = nowMapCenter.x / length;
				nowMapCenter.y = nowMapCenter.y / length;
				length = length / (float) Math.cos(cameraDegree);
				nowMapCenter.x = nowMapCenter.x * length;
				nowMapCenter.y = nowMapCenter.y * length;
				nowGeoCenter.x = mapGeoCenter.x + (int) nowMapCenter.x;
				nowGeoCenter.y = mapGeoCenter.y + (int) nowMapCenter.y;

				// The slide runs for the spline duration toward the computed centre, and the
				// gesture is reported as GESTURE_FLING.
				mGestureListener.setGestureHasInertia(true);
				mapEngine.startMapSlidAnim(mMapController, engineID,
						duration, nowGeoCenter);
				mGestureListener.setGestureType(engineID, GESTURE_FLING, false);
			}
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (mMaxPointerCount == 1) {
				mGestureInfo.mDeviceId = mDeviceID;
				mGestureInfo.mGestureState = 3;
				mGestureInfo.mGestureType = 7;
				mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
				int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
				if (mMapController.getOriginGestureOnValue(engineID)) {
					mMapController.sendOriginGesture(engineID, mGestureInfo);
					return;
				}

				engineID = repairGestureMapEngineId(engineID);
				if (-1 == engineID) {
					mMapController.getGLMapEngine().addAlcLog(
							0,
							String.format("[GestureDetector] onLongPress failed, INVALID engineID=%d", engineID));
					return;
				}
				IHiddenGestureControl hiddenControl = mMapController.getHiddenGestureControl();
				// A null hidden gesture control counts as not accepting the press.
				mInHiddenControl = hiddenControl != null
						&& hiddenControl.enableHiddenControl(engineID, e.getX(), e.getY());
				if (mInHiddenControl) {
					if (mMapGestureEventListenerAdapter != null) {
						mMapGestureEventListenerAdapter.onLongPressMove(
								engineID,
								1,
								e.getX(),
								e.getY());
					}
					return;
				}
				
				if (null != mMapGestureListener) {
					mMapController
							.getGLMapEngine()
							.addAlcLog(
									0,
									String.format(
											"[GestureDetector] onLongPress succeed, engineID=%d ex = %f ey = %f",
											engineID, e.getX(), e.getY()));
					mMapGestureListener.onLongPress(engineID, e.getX(), e.getY());
				} else {
					mMapController
							.getGLMapEngine()
							.addAlcLog(
									0,
									String.format(
											"[GestureDetector] onLongPress failed, NULL == mMapGestureListener engineID=%d",
											engineID));
				}
				mMapController.onLongPress(engineID, e);
				
				float alpha = mContext.getResources().getDisplayMetrics().density;
				if (mMapController != null
						&& mMapController.getGLMapEngine() != null) {
					mMapController.getGLMapEngine().addGestureMessage(
							engineID,
							new LongPressMapMessage(101, alpha, e
									.getX(), e.getY()));
				}
			} else {
				mMapController.getGLMapEngine().addAlcLog(0,
						String.format("[GestureDetector] onLongPress failed, mMaxPointerCount=%d", mMaxPointerCount));
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 7;
			mGestureInfo.mLocation = new float[] { e.getX(), e.getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			repairGestureMapEngineId(engineID);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			if (mMaxPointerCount == 1) {
				mGestureInfo.mDeviceId = mDeviceID;
				mGestureInfo.mGestureState = 3;
				mGestureInfo.mGestureType = 8;
				mGestureInfo.mLocation = new float[] { event.getX(), event.getY() };
				int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
				if(mMapController.getOriginGestureOnValue(engineID)){
					mMapController.sendOriginGesture(engineID, mGestureInfo);
					return true;
				}

				if (-1 == engineID){
					return false;
				}

				boolean hasClick = false;
				if (null != mMapGestureListener) {
					hasClick = mMapGestureListener.onClick(engineID, event.getX(),
							event.getY());
				}
				
				if (!hasClick) {
					mMapController.onSingleTapConfirmed(engineID, event);
				}
				else {
					float alpha = mContext.getResources().getDisplayMetrics().density;
					if (mMapController != null && mMapController.getGLMapEngine() != null) {
						mMapController.getGLMapEngine().addGestureMessage(
								engineID,
								new SingleTapMapMessage(101, alpha, event
										.getX(), event.getY()));
					}
				}
				return hasClick;
			}
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}
	
	/**
	 * Listener for the second Android detector. It claims every callback but reacts only to
	 * confirmed single taps. Those go to the map gesture listener's onClick and then to the
	 * controller, whose result is returned, with no origin forwarding or engine repair.
	 */
	public class EagleGestureListener implements GestureDetector.OnGestureListener,
	GestureDetector.OnDoubleTapListener {
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private EagleGestureListener() {
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}
		
		@Override
		public void onShowPress(MotionEvent e) {
		}
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return true;
		}
		
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return true;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return true;
		}
		
		@Override
		public boolean onSingleTapConfirmed(MotionEvent event) {
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 8;
			mGestureInfo.mLocation = new float[] { event.getX(), event.getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if(null != mMapGestureListener){
				mMapGestureListener.onClick(engineID, event.getX(), event.getY());
			}
			return mMapController.onSingleTapConfirmed(engineID, event);
		}
		
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
		
		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return true;
		}
	}
	
	/**
	 * Moves a gesture off an engine whose view-state flag 11 is set, but only while the gesture
	 * listener reports the gesture is in main. It returns the first other engine of this device
	 * with that flag clear. Example: engines 3, 5, 7 where 5 is flagged and 3 is not: 5 becomes 3.
	 * Otherwise the ID comes back unchanged, so callers still check for −1.
	 */
	private int repairGestureMapEngineId(int engineID) {

		GLMapEngine mapEngine = mMapController.getGLMapEngine();
		if (null == mapEngine) {
			return engineID;
		}

		if (mapEngine.getSrvViewStateBoolValue(engineID, 11)
				&& (mGestureListener.isGestureInMain())) {
			int[] allviewIds = mapEngine.getEngineIDs(mDeviceID);
			if (null != allviewIds) {
				for (int i = 0; i < allviewIds.length; ++i) {
					int otherId = allviewIds[i];
					if (otherId == engineID) {
						continue;
					}
					if (!mapEngine.getSrvViewStateBoolValue(otherId, 11)) {
						return otherId;
					}
				}
			}
		}
		return engineID;
	}
	
	/**
	 * Screen density used by the fling spline helpers.
	 */
	public float mDeviceDpi;
	/**
	 * Rounds density × dp to the nearest pixel. Example: density 2.75 and 2 dp give 5.5, which
	 * rounds to 6.
	 */
	public int dip2px(float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return Math.round(mContext.getResources().getDisplayMetrics().density * dpValue);
	}

	/**
	 * Adds 0.5 and then truncates toward zero. At density 2, 7 px gives 4 and −7 px gives −3,
	 * while 1 px gives 1 and −1 px gives 0. Hidden-gesture deltas pass through here before they
	 * are scaled.
	 */
	public int px2dip(float pxValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Replaces the context used for density, display metrics and the vibrator.
	 */
	public void setContext(Context context){
		mContext = context;
	}

	/**
	 * Receives onLongPressMove for hidden control: state 1 on entry, 2 for each move, 3 at the
	 * end, and 3 or 4 when released without moving. It may be null.
	 */
	public void setMapGestureEventListenerAdapter(MapGestureEventListenerAdapter listenerAdapter){
		mMapGestureEventListenerAdapter = listenerAdapter;
	}

	/**
	 * Its result is stored in mEnableCameraHeaderShift when a pitch or hidden-control gesture
	 * begins. That flag picks between stepping through preset angles in doHoverShift and posting
	 * direct pitch updates.
	 */
	private boolean enableCameraHeaderShift(int engineID) {
		return false;
	}
	
	/**
	 * Index into the shift level's angle list of the angle last chosen.
	 */
	private int mCurCameraDegreeIndex = 0;
	/**
	 * Pitch drag accumulated since the last step, in the units of the deltas passed to
	 * doHoverShift.
	 */
	private int mCameraDegreeThreshold = 0;
	/**
	 * Number of steps taken in the current gesture. At the top angle, a step still fires as long
	 * as this is 0.
	 */
	private int mCameraHeaderShiftCount = 0;
	
	/**
	 * 累积俯仰位移，达到阈值后切换到相邻的抬头角度等级，到达边界时维持当前等级
	 */
	@SuppressLint("MissingPermission")
	private void doHoverShift(int engineID, float distanceY) {
		
		// Without a shift level or with an empty angle list nothing happens, not even the hover
		// message at the end.
		if (mCameraHeaderShiftLevel == null) {
			return;
		}
		
		List<Float> angles = mCameraHeaderShiftLevel.getAngles();
		if (angles == null) {
			return ;
		}
		
		int count = angles.size();
		if (count == 0) {
			return ;
		}
		
		// The compound assignment truncates the running sum to int on each call. Example: with
		// threshold 30 and three deltas of 12.7, the sum goes 12, 24, 36. The third call passes
		// 30, steps once in the direction of that last delta, and the sum restarts at 0.
		mCameraDegreeThreshold += distanceY;
		if (Math.abs(mCameraDegreeThreshold) < mCameraHeaderShiftLevel.getThreshold()) {
			return ;
		}
		
		boolean needReset = false;
		// Moving toward larger indices stops at the last angle, where a step still fires if none
		// has fired yet in this gesture. Moving toward 0 stops at index 0 without a step.
		if (distanceY > 0) {
			if (mCurCameraDegreeIndex < count - 1 ) {
				mCurCameraDegreeIndex++;
				needReset = true;
			} else if (mCameraHeaderShiftCount == 0) {
				needReset = true;
			}
		} else {
			if (mCurCameraDegreeIndex > 0) {
				mCurCameraDegreeIndex--;
				needReset = true;
			}
		} 
		
		// The sum is cleared even when no step fired, so pushing against a limit does not bank
		// distance for later.
		mCameraDegreeThreshold = 0;
		
		if (needReset) {
			mCameraHeaderShiftCount++;
			mMapController.getGLMapEngine().startMapNormalPitchAnim(engineID, getCameraHeaderShiftDuration(), angles.get(mCurCameraDegreeIndex));
			
			// Each step animates the pitch to the chosen angle and vibrates for 50 ms. A failure
			// to vibrate is only logged.
			try {
                Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50L);
            } catch (Throwable e) {
                mMapController.getGLMapEngine().addAlcLog(3, "[GestureDetector] doHoverShift Vibrator failed: " + e.getMessage());
            }
		}
		
		// A hover update of 0 is posted on every call that gets this far, whether or not a step
		// fired.
		mMapController.addGestureMapMessage(engineID, new HoverGestureMapMessage(101, 0f));
	}
	
	/**
	 * 根据地图当前的抬头角度，选出距离最近的角度等级
	 */
	private void findClosestAngle(int engineID) {
		// Requires a shift level with at least one angle. The current index is clamped and kept if
		// its angle equals the pitch exactly. Otherwise the nearest angle is found, and ties go to
		// the lower index. Example: angles 0, 20, 40 and pitch 27 give distances 27, 7, 13, so
		// index 1.
		float cameraDegree = mMapController.getCameraDegree(engineID);
		List<Float> angles = mCameraHeaderShiftLevel.getAngles();

		int count = angles.size();
		
		if (mCurCameraDegreeIndex > count - 1) {
			mCurCameraDegreeIndex = count -1;
		}
		
		if (angles.get(mCurCameraDegreeIndex) == cameraDegree) {
			return ;
		}
		
		mCurCameraDegreeIndex = 0;
		float delta = Math.abs(angles.get(0) - cameraDegree);
		for (int i = 1; i < count; i++) {
			float currDelta = Math.abs(angles.get(i) - cameraDegree);
			if (currDelta < delta) {
				mCurCameraDegreeIndex = i;
				delta = currDelta;
			}
		}
			
		return ;
	}

	/**
	 * Handles pans from MoveGestureDetector. While mInHiddenControl is set, it passes the drag to
	 * the hidden handlers, which turn it into rotation about a point on the screen's vertical
	 * centre line, or into pitch.
	 */
	public class MoveListener implements MoveGestureDetector.OnMoveGestureListener {

		/**
		 * Focus moves of 1 px or less on both axes are not posted.
		 */
		private final float MOVE_THRESHOLD = 1f;

		private final float HIDDEN_GESTURE_ENTER_THRESHOLD = 2f;// 进入俯仰阈值
		private final int HIDDEN_GESTURE_PAUSE_COUNT = 2;// 暂停阈值
		private final float HIDDEN_ROTATE_COEFFICIENT = 0.5f;// 地图旋转系数
		private final float HIDDEN_HOVER_COEFFICIENT = 0.2f;// 抬头系数
		private final float HIDDEN_HOVER_THRESHOLD = 60f;// 进入俯仰抬头阈值
		private final float HIDDEN_ROTATE_CENTER_INCLUDE_THRESHOLD = 20f;// 进入俯仰旋转时中心夹角阈值
		private final float HIDDEN_CENTER_Y_OFFSET = 20f;// 中心偏移
		
		/**
		 * Ring buffers of the last five pan deltas and their times, indexed by mMoveChangeCount
		 * modulo 5.
		 */
		private static final int MOVE_VECTOR_COUNT = 5;
		private static final int MAX_SLID_VELOCITY = 9000;
		private static final int SLOW_SLID_VELOCITY = 3000;
		private static final float MIN_SLID_VELOCITY = 0.5f;
		private PointF[] mMoveVectors = new PointF[MOVE_VECTOR_COUNT];// 计算滑动速度
		private long[] mDeltaTime = new long[MOVE_VECTOR_COUNT];// 计算滑动速度
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();
		private final EAMapPlatformGestureInfo mRotateGestureInfo = new EAMapPlatformGestureInfo();// 旋转手势
		private final EAMapPlatformGestureInfo mHoveGestureInfo = new EAMapPlatformGestureInfo();// 俯仰手势
		/**
		 * Pivot for hidden rotation: x is half of screenWidth, and y is the finger's y when hidden
		 * control began.
		 */
		private final PointF mFirstPoint = new PointF();
		/**
		 * Set when hidden control pitched the map; it makes the end report GESTURE_SINGLE_HOVE.
		 */
		private boolean hasHovered = false;

		/**
		 * These two flags keep a hidden drag in one mode at a time. mPauseTime counts near-still
		 * events and frees both modes when it reaches 2.
		 */
		private boolean mHiddenRotateEntered = false;
		private boolean mHiddenHoverEntered = false;
		private int mPauseTime = 0;

		private MoveListener() {
		}
		
		/**
		 * Starts hidden control at the first move after the accepted long press. With origin
		 * gestures on, rotate and pitch begin infos are forwarded. Otherwise it marks the
		 * long-press move as entered, snaps to the nearest preset angle if header shift is on, and
		 * notifies the listeners. It then opens a rotate begin (100) at the current angle and a
		 * hover begin (100) at the current pitch.
		 */
		private boolean handleHiddenGestureBegin(MoveGestureDetector detector)
		{
			// screenWidth comes from setScreenPixels, so it needs to be set before hidden control
			// is used; while it is 0, the pivot x is 0.
			mFirstPoint.x = screenWidth / 2.0f;
			mFirstPoint.y = detector.getEvent().getY();
			
			mStartHiddenControlTime = System.currentTimeMillis();
			
			mHoveGestureInfo.mDeviceId = mDeviceID;
			mHoveGestureInfo.mGestureState = 1;
			mHoveGestureInfo.mGestureType = 6;
			mHoveGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mHoveGestureInfo);
			boolean bCanSendOriginPitch = mMapController.getOriginGestureOnValue(engineID);

			mRotateGestureInfo.mDeviceId = mDeviceID;
			mRotateGestureInfo.mGestureState = 1;
			mRotateGestureInfo.mGestureType = 5;
			mRotateGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			if (bCanSendOriginPitch) {
				mMapController.getGLMapEngine().setGestureDownUp(engineID, true);
				mMapController.sendOriginGesture(engineID, mRotateGestureInfo);
				mMapController.sendOriginGesture(engineID, mHoveGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			mEnterLongPressMove = true;
			mEnableCameraHeaderShift = enableCameraHeaderShift(engineID);
			if (mEnableCameraHeaderShift) {
				findClosestAngle(engineID);
			}
			
			if (null != mMapGestureListener) {
				mMapGestureListener.onMontionStart(engineID, detector.getEvent().getX(), detector.getEvent().getY());
			}
			if (null != mMapController.getMapListener()) {
				mMapController.getMapListener().onScaleRotateBegin(engineID, detector.getEvent());
				mMapController.getMapListener().onHoveBegin(engineID, detector.getEvent());
			}
			
			mMapController.getGLMapEngine().setGestureDownUp(engineID, true);
			mMapController.addGestureMapMessage(engineID,
					new RotateGestureMapMessage(100, mMapController
							.getMapAngle(engineID),
							(int) detector.getEvent().getX(), (int) detector.getEvent().getY()));
			mMapController.addGestureMapMessage(engineID,
					new HoverGestureMapMessage(100, mMapController
							.getCameraDegree(engineID)));
			return true;
		}
        
		/**
		 * On each move, chooses pitch or rotation from the focus delta. Pitch applies when |dy|
		 * exceeds 2 dp, the detector's delta degree is at least 60, and rotation is not active.
		 * Rotation applies when |dx| exceeds 2 dp and pitch is not active. The adapter gets state
		 * 2 for every move on a valid engine.
		 */
		private boolean handleHiddenGesture(MoveGestureDetector detector)
		{
			mHoveGestureInfo.mDeviceId = mDeviceID;
			mHoveGestureInfo.mGestureState = 2;
			mHoveGestureInfo.mGestureType = 6;
			mHoveGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mHoveGestureInfo);
			boolean bCanSendOriginPitch = mMapController.getOriginGestureOnValue(engineID);
			if (bCanSendOriginPitch) {
				mMapController.sendOriginGesture(engineID, mHoveGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			PointF moveDis = detector.getFocusDelta();
			//auto gesture detect
			if(Math.abs(moveDis.x)<dip2px(HIDDEN_GESTURE_ENTER_THRESHOLD)&&Math.abs(moveDis.y)<dip2px(HIDDEN_GESTURE_ENTER_THRESHOLD)){
				mPauseTime++;
			}else{
				if(mPauseTime>0){
					mPauseTime--;
				}
			}  
			if(mPauseTime == HIDDEN_GESTURE_PAUSE_COUNT){ 
				mHiddenHoverEntered = false;
				mHiddenRotateEntered = false;
				mPauseTime = 0;
			}
			
			//callback to app
			if (mMapGestureEventListenerAdapter != null) {
				mMapGestureEventListenerAdapter.onLongPressMove(engineID,
						2, detector.getEvent().getX(), detector.getEvent().getY());
			}
			float includeDegree = detector.getDeltaDegree();
			// A delta degree under 60 drops pitch mode immediately, so a sideways move in the same
			// event can start rotation.
			if(includeDegree<HIDDEN_HOVER_THRESHOLD){
				mHiddenHoverEntered = false;
			}
			if(Math.abs(moveDis.y)>dip2px(HIDDEN_GESTURE_ENTER_THRESHOLD)&&(includeDegree>=HIDDEN_HOVER_THRESHOLD)&&(!mHiddenRotateEntered)){
				hasHovered = true;
				mHiddenHoverEntered = true;
				// Pitch is refused for some map mode states, and returning here also skips the
				// rotation check below.
				int[] state = mMapController.getGLMapEngine().getMapModeState(engineID, false);
				if (state[0] == 1) {
					if (state[2] == 0 || state[2] == 10) {
						return false;
					}
				}

				if (mEnableCameraHeaderShift) {
					mHoverChangeCount++;
					doHoverShift(engineID, moveDis.y);
				} else {
					// Example at density 2: a dy of 20 px gives 10 × 0.2, so a hover update of 2
					// is posted.
					float euqalScaleY = px2dip(moveDis.y);
					float hover = euqalScaleY * HIDDEN_HOVER_COEFFICIENT;
					mMapController.addGestureMapMessage(engineID,
							new HoverGestureMapMessage(101, hover));
				}
			}

			if (Math.abs(moveDis.x) > dip2px(HIDDEN_GESTURE_ENTER_THRESHOLD)
					&& (!mHiddenHoverEntered)) {

				mHiddenRotateEntered = true;
				mRotateGestureInfo.mDeviceId = mDeviceID;
				mRotateGestureInfo.mGestureState = 2;
				mRotateGestureInfo.mGestureType = 5;
				mRotateGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
				if (bCanSendOriginPitch) {
					mMapController.sendOriginGesture(engineID, mRotateGestureInfo);
					return false;
				}
				// Example at density 2: a dx of 20 px gives 10 × 0.5 = 5. When the finger is above
				// the first point, the sign flips, unless it is within 20 dp above it and within
				// 20° of the centre direction.
				float rotateScalex = px2dip(moveDis.x);
				float rotate = rotateScalex * HIDDEN_ROTATE_COEFFICIENT;
				float moveY = detector.getEvent().getY() - mFirstPoint.y;
				if (moveY < 0) {
					// 在屏幕上半部分且超出中心夹角与偏离范围时，反向旋转
					if (!(moveY > -dip2px(HIDDEN_CENTER_Y_OFFSET)
							&& detector
									.getIncludedDegreeToCenter(mFirstPoint) < HIDDEN_ROTATE_CENTER_INCLUDE_THRESHOLD)) {
						rotate = -rotate;
					}
				}
				// Rotation pivots on the screen centre x and the starting y, not on the finger.
				mMapController
						.addGestureMapMessage(
								engineID,
								new RotateGestureMapMessage(
										101, rotate,
										(int) (screenWidth / 2), (int) mFirstPoint.y));
				
				mGestureListener.setHiddenControlGestureType(engineID,
						GLMapGestureDetector.GESTURE_SINGLE_ROTATE, 6);
				mGestureListener.setGestureSubType(engineID, 64);
			}
			return true;
		}
		
		/**
		 * Ends hidden control. It clears header-shift state and gives the adapter state 3. It then
		 * forwards end infos, or closes rotate and hover with 102 at the current angle and pitch.
		 * On that closing path it also reports GESTURE_SINGLE_HOVE if pitch happened, records
		 * start and end times, and starts the pitch over-scroll animation.
		 */
		private void handleHiddenGestureEnd(MoveGestureDetector detector)
		{
			resetCameraHeaderShift();
			mHoveGestureInfo.mDeviceId = mDeviceID;
			mHoveGestureInfo.mGestureState = 3;
			mHoveGestureInfo.mGestureType = 6;
			mHoveGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mHoveGestureInfo);

			mRotateGestureInfo.mDeviceId = mDeviceID;
			mRotateGestureInfo.mGestureState = 3;
			mRotateGestureInfo.mGestureType = 5;
			mRotateGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			if (mMapGestureEventListenerAdapter != null) {
				mMapGestureEventListenerAdapter.onLongPressMove(engineID,
						3, detector.getEvent().getX(), detector.getEvent().getY());
			}
			// The origin flag is read for the engine ID before repairGestureMapEngineId is
			// applied.
			boolean bCanSendOriginPitch = mMapController.getOriginGestureOnValue(engineID);
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return;
			}
			if (bCanSendOriginPitch) {
				mMapController.sendOriginGesture(engineID, mRotateGestureInfo);
				mMapController.sendOriginGesture(engineID, mHoveGestureInfo);
				mMapController.getGLMapEngine().setGestureDownUp(engineID, false);
				return;
			}
			if(hasHovered){
				mGestureListener.setHiddenControlGestureType(engineID, GESTURE_SINGLE_HOVE, 7);
			}
			mGestureListener.setHiddenControlGestureTime(mStartHiddenControlTime, System.currentTimeMillis());
			mMapController.addGestureMapMessage(engineID,
					new RotateGestureMapMessage(102, mMapController
							.getMapAngle(engineID), 0, 0));
			mMapController.addGestureMapMessage(engineID,
					new HoverGestureMapMessage(102, mMapController
							.getCameraDegree(engineID)));
			mMapController.getGLMapEngine().startMapPitchOverScrollAnim(engineID);
			mMapController.getGLMapEngine().setGestureDownUp(engineID, false);
			
			mInHiddenControl = false;
			hasHovered = false;
			mEnterLongPressMove = false;
			mStartHiddenControlTime = 0;
		}


		@Override
		public boolean onMove(MoveGestureDetector detector) {
			if(mInHiddenControl){
				return handleHiddenGesture(detector);
			}
			if (mHoverGestureEntered) {
				return true;
			}
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			PointF moveDis = detector.getFocusDelta();
			if (Math.abs(moveDis.x) > MOVE_THRESHOLD
					|| Math.abs(moveDis.y) > MOVE_THRESHOLD) {
				if (mMoveChangeCount == 0) {
					mMapController.getGLMapEngine().clearAnimations(engineID,
							false);
				}
				mMapController.addGestureMapMessage(engineID,
						new MoveGestureMapMessage(101,
								moveDis.x, moveDis.y));
				mMoveVectors[mMoveChangeCount % MOVE_VECTOR_COUNT] = moveDis;
				mDeltaTime[mMoveChangeCount % MOVE_VECTOR_COUNT] = detector
						.getTimeDelta();
				mMoveChangeCount++;
				return true;
			}
			return false;
		}

		@Override
		public boolean onMoveBegin(MoveGestureDetector detector) {
			if (mInHiddenControl) {
				return handleHiddenGestureBegin(detector);
			}
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.getGLMapEngine().setGestureDownUp(engineID, true);
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);

			if (-1 == engineID) {
				return false;
			}
			if (mMapController != null) {
				if (null != mMapGestureListener) {
					mMapGestureListener.onMontionStart(engineID, detector.getEvent().getX(),detector.getEvent().getY());
				}
				mMapController.onMoveBegin(engineID, detector.getEvent());
			}

			mMapController.getGLMapEngine().setGestureDownUp(engineID, true);
			mMapController.addGestureMapMessage(engineID,
					new MoveGestureMapMessage(100, 0, 0));
			return true;
		}

		@Override
		public void onMoveEnd(MoveGestureDetector detector) {
			if(mInHiddenControl){
				handleHiddenGestureEnd(detector);
				return;
			}
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 3;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				mMapController.getGLMapEngine().setGestureDownUp(engineID, false);
				return;
			}

			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return;
			}
			if (mMoveChangeCount > 0) {
				mGestureListener.setGestureType(engineID, GESTURE_SINGLE_MOVE,
						true);
			}
			mMapController.addGestureMapMessage(engineID,
					new MoveGestureMapMessage(102, 0, 0));
			mMapController.getGLMapEngine().setGestureDownUp(engineID, false);
			mMoveVectors[mMoveChangeCount % MOVE_VECTOR_COUNT] = detector.getFocusDelta();
			mDeltaTime[mMoveChangeCount % MOVE_VECTOR_COUNT] = detector.getTimeDelta();
			mMoveChangeCount++;
		}
	}

	/**
	 * 记录双指触点，用于判断旋转与缩放
	 */
	public class RotateScaleTracker {

		/**
		 * Two samples: slot 0 holds the latest two-pointer positions and slot 1 the ones before.
		 */
		private static final int SCALE_ROATE_VECTOR_COUNT = 2;
		private ScaleListener mScaleListener;
		private RotateListener mRotateListener;
		/**
		 * When true, these flags keep onRotate's lower entry threshold. The Init flags let only
		 * the first enterRotate or enterRotate2 call per down change them.
		 */
		private boolean mRotateEnable;
		private boolean mRotateEnable2;
		private boolean mRotateInitEnable = false;
		private boolean mRotateInitEnable2 = false;

		/**
		 * Position and event time of one pointer.
		 */
		public class TouchEvent {
			public float x;
			public float y;
			public long time;

			public TouchEvent() {
				reset();
			}

			public void reset() {
				x = 0;
				y = 0;
				time = 0;
			}
		}

		/**
		 * Indexed as [sample][pointer]: [0][0] and [0][1] are pointers 0 and 1 now, and [1][*]
		 * holds the previous event.
		 */
		private TouchEvent[][] touchEvents = new TouchEvent[SCALE_ROATE_VECTOR_COUNT][2];

		public RotateScaleTracker(ScaleListener scaleListener,
				RotateListener rotateListner) {
			// 初始化实体数组
			touchEvents[0][0] = new TouchEvent();
			touchEvents[0][1] = new TouchEvent();
			touchEvents[1][0] = new TouchEvent();
			touchEvents[1][1] = new TouchEvent();

			mScaleListener = scaleListener;
			mRotateListener = rotateListner;
		}

		/**
		 * The first call after a down or pointer-down wins. ScaleListener calls it with false once
		 * the span has grown by more than 1 px, which raises onRotate's threshold from 9° to 20°.
		 */
		public void enterRotate(boolean enter) {
			if (!mRotateInitEnable) {
				mRotateEnable = enter;
				mRotateInitEnable = true;
			}
		}

		/**
		 * Same latch for pinch move. false raises the threshold to 30°, and this check comes after
		 * the first, so it takes precedence.
		 */
		public void enterRotate2(boolean enter) {
			if (!mRotateInitEnable2) {
				mRotateEnable2 = enter;
				mRotateInitEnable2 = true;
			}
		}

		/**
		 * Returns the angle in degrees of the previous pointer-0 to pointer-1 line minus that of
		 * the current line, within ±360. Example: previous line along +x (0°) and current line at
		 * 10° give −10. A slot still holding reset zeros gives atan2(0, 0) = 0.
		 */
		public float getRotateAngle() {
			float p1x = touchEvents[1][0].x;
			float p1y = touchEvents[1][0].y;
			float p2x = touchEvents[1][1].x;
			float p2y = touchEvents[1][1].y;
			float p3x = touchEvents[0][0].x;
			float p3y = touchEvents[0][0].y;
			float p4x = touchEvents[0][1].x;
			float p4y = touchEvents[0][1].y;
			double angle1 = Math.atan2(p2y - p1y, p2x - p1x);
			double angle2 = Math.atan2(p4y - p3y, p4x - p3x);
			double angle = (angle1 - angle2) * 180 / Math.PI;

			return (float) angle;
		}

		public boolean isLockRotate() {
			return !mRotateEnable;
		}

		public boolean isLockRotate2() {
			return !mRotateEnable2;
		}

		/**
		 * Runs before the detectors on every event. Any down clears the history and unlocks both
		 * rotate latches. Every event with two or more pointers moves the current sample into the
		 * previous slot and records pointers 0 and 1.
		 */
		public boolean onTouchEventBegin(MotionEvent event) {
			final int action = event.getAction() & MotionEvent.ACTION_MASK;
			if (action == MotionEvent.ACTION_DOWN
					|| action == MotionEvent.ACTION_POINTER_DOWN) {
				touchEvents[0][0].reset();
				touchEvents[0][1].reset();
				touchEvents[1][0].reset();
				touchEvents[1][1].reset();

				mRotateEnable = true;
				mRotateEnable2 = true;
				mRotateInitEnable = false;
				mRotateInitEnable2 = false;
			}
			// 多点触控往队列中添加数据
			if (event.getPointerCount() >= 2) {
				// 使上一次的数据前移
				touchEvents[1][0].x = touchEvents[0][0].x;
				touchEvents[1][0].y = touchEvents[0][0].y;
				touchEvents[1][0].time = touchEvents[0][0].time;

				touchEvents[1][1].x = touchEvents[0][1].x;
				touchEvents[1][1].y = touchEvents[0][1].y;
				touchEvents[1][1].time = touchEvents[0][1].time;

				touchEvents[0][0].x = event.getX();
				touchEvents[0][0].y = event.getY();
				touchEvents[0][0].time = event.getEventTime();
				touchEvents[0][1].x = event.getX(1);
				touchEvents[0][1].y = event.getY(1);
				touchEvents[0][1].time = event.getEventTime();
			}

			return true;

		}

		/**
		 * When a pointer lifts while at least two pointers are counted, the larger of the rotation
		 * and scale ratios decides which inertia runs; a tie or a null listener runs neither. A
		 * final UP with one pointer does nothing here.
		 */
		public boolean onTouchEventEnd(MotionEvent event) {
			final int action = event.getAction() & MotionEvent.ACTION_MASK;

			if (action == MotionEvent.ACTION_UP
					|| action == MotionEvent.ACTION_POINTER_UP) {
				if (event.getPointerCount() >= 2) {
					int ret = scaleRotateDecisionComparison(mRotateListener,
							mScaleListener);
					if (ret == 1) {
						// 旋转动画
						mRotateListener.animation();
					} else if (ret == 2) {
						// 缩放动画
						mScaleListener.animation();
					}
				}
			}
			return true;
		}

		/**
		 * 
		 * @param rotateListener 旋转数据
		 * @param scaleListener 缩放数据
		 * @return 返回0：缺少数据或两者幅度相当，
		 *         返回1：旋转幅度大于缩放幅度，
		 *         返回2：缩放幅度大于旋转幅度
		 */
		public int scaleRotateDecisionComparison(RotateListener rotateListener,
				ScaleListener scaleListener) {
			if (rotateListener == null || scaleListener == null) {
				return 0;
			}

			// Example: rotation samples of 18° and 9° give 0.1 + 0.05 = 0.15. Span changes of 50
			// and 30 px on a 1080 px short side give about 0.074. Rotation wins, so 1 is returned;
			// differences under 0.0001 count as equal.
			if (Math.abs(rotateListener.getAngleRatio()
					- scaleListener.getScaleRatio()) < 0.0001) {
				return 0;
			}

			return rotateListener.getAngleRatio() > scaleListener
					.getScaleRatio() ? 1 : 2;
		}
	}

	/**
	 * 旋转监听
	 */
	public class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {

		/**
		 * Rotation must first reach 9°, or 20° or 30° once scaling or pinch move locked it. The
		 * focus must move less than 20 px between events. Inertia needs an average rate of at
		 * least 0.1.
		 */
		private static final float ROTATE_ENTER_THRESHOLD = 9.0f;
		private static final float ROTATE_CHANGE_THRESHOLD = 0f;
		private static final float ROTATE_DISTANCE_THRESHOLD = 20f;
		private static final float ROATE_ANIMATION_THRESHOLD = 0.1f;
		private static final float ROTATE_LOCK_THRESHOLD = 20f;
		private static final float ROTATE_LOCK_THRESHOLD1 = 30f;
		/**
		 * Ring buffer of up to five rotation rates for inertia, and of up to ten angle deltas for
		 * angleRatio.
		 */
		private static final int SCALE_ROATE_VECTOR_COUNT = 5;
		private static final int SCALE_ROATE_ANGLE_COUNT = 10;
		/**
		 * True when the engine's gesture switch 0x20 is off. Rotation then posts neither a begin
		 * nor updates.
		 */
		private boolean mlockAngle = false;
		/**
		 * Midpoint of the first two pointers at the previous event, or (−1, −1) while the view is
		 * GPS-locked. It is also the pivot for rotation inertia.
		 */
		private Point mPreFocus = new Point();
		private float mPreAngle = 0;
		private float angleRatio = 0;
		private float[] mRoateVectors = new float[SCALE_ROATE_VECTOR_COUNT];
		private float[] mRoateAngles = new float[SCALE_ROATE_ANGLE_COUNT];
		private float mLastRoateVector = 0.0f;
		private int mRotateAnglesCount = 0;

		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private RotateListener() {
		}

		/**
		 * Rotation inertia, run by the tracker when rotation won. It closes the rotation (102)
		 * and, if updates were counted, averages up to five stored rates and clears them. The
		 * engine is resolved from the info left by the last rotate callback. −9999 means no
		 * target, and then no animation starts.
		 */
		public void animation() {
			float rotate = -9999;
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return;
			}
			if (!mlockAngle){
				mMapController.addGestureMapMessage(engineID, new RotateGestureMapMessage(
						102, mMapController.getMapAngle(engineID),
						0, 0));
				
				if (mRotateChangeCount > 0) {   
					mGestureListener.setGestureType(engineID,
							GESTURE_ROTATE, true);
					int roateCount = mRotateChangeCount;
					if (mRotateChangeCount > SCALE_ROATE_VECTOR_COUNT) {
						roateCount = SCALE_ROATE_VECTOR_COUNT;
					}	                    
					float roatea = 0.0f;
					for (int i = 0; i < roateCount; i++) {
						roatea += mRoateVectors[i];
						mRoateVectors[i] = 0;
					}
					// Example: rates 0.2 and 0.3 average 0.25, which becomes 125 and is clamped to
					// 60. At map angle 350 the target is (350 + 60) % 360 = 50, animated over 500.
					float roate = roatea / roateCount;
					if (ROATE_ANIMATION_THRESHOLD <= Math.abs(roate)) {
						float anglePerSec = roate * 500;

						int currentRotate = (int) mMapController.getMapAngle(engineID) % 360;

						if (anglePerSec >= 60f) {
							anglePerSec = 60f;
						} else if (anglePerSec <= -60f) {
							anglePerSec = -60f;
						}

						rotate = currentRotate + anglePerSec;
						rotate = (int) rotate % 360;
					}
				}
			}
			if (Math.abs(rotate - (-9999f)) > 0.0001) {
				mGestureListener.setGestureHasInertia(true);

				GLMapEngine mapEngine = mMapController.getGLMapEngine();
				mapEngine.startPivotZoomRotateAnim(mMapController, engineID,
						mapEngine.getGestureCenter(engineID, mPreFocus.x, mPreFocus.y),
						-9999f, (int) rotate, 500);
			}
		}

		public float getAngleRatio() {
			return angleRatio;
		}

		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 5;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return false;
			}
			
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}

			float threshold = ROTATE_ENTER_THRESHOLD;
			if (mRotateScaleTracker.isLockRotate()) {
				threshold = ROTATE_LOCK_THRESHOLD;
			}

			if (mRotateScaleTracker.isLockRotate2()) {
				threshold = ROTATE_LOCK_THRESHOLD1;
			}

			int x = -1;
			int y = -1;
			if (!mMapController.getAMapView(engineID).isLastGpsLocked) {
				x = (int) (detector.getEvent().getX(0) + detector
						.getEvent().getX(1)) / 2;
				y = (int) (detector.getEvent().getY(0) + detector
						.getEvent().getY(1)) / 2;
			}

			// While GPS-locked, x and y stay −1, so from the second update on the offset is 0.
			float offsetX = Math.abs(x - mPreFocus.x);
			float offsetY = Math.abs(y - mPreFocus.y);
			mPreFocus.x = x;
			mPreFocus.y = y;
			float rotatefocusOffset = (float) Math.sqrt(offsetX * offsetX
					+ offsetY * offsetY);

			if (!mlockAngle) {
				float curRoateVector = detector.getRotationDegreesDelta();
				// Example: with threshold 9, a first delta of 12° enters rotation and posts 3°, so
				// the map does not jump by the threshold; −12° posts −3°.
				if (!mHasEnterRotate // 还未进入旋转状态
						&& Math.abs(curRoateVector) >= threshold) {
					mHasEnterRotate = true;// 旋转进入
					mHasEnterPinchMove = false;
					if (curRoateVector > 0) {
						curRoateVector = curRoateVector - threshold;
					}
					if (curRoateVector < 0) {
						curRoateVector = curRoateVector + threshold;
					}
				}

				// A focus move of 20 px or more suppresses this update but keeps rotation entered.
				if (rotatefocusOffset < ROTATE_DISTANCE_THRESHOLD
						&& mHasEnterRotate
						&& ROTATE_CHANGE_THRESHOLD < Math
								.abs(curRoateVector)) {
					mLastRoateVector = curRoateVector
							/ detector.getTimeDelta();
					mPreAngle = curRoateVector;
					mRoateVectors[mRotateChangeCount
							% SCALE_ROATE_VECTOR_COUNT] = mLastRoateVector;
					
					mRoateAngles[mRotateAnglesCount % SCALE_ROATE_ANGLE_COUNT] = curRoateVector;
					mRotateAnglesCount++;
					
					mRotateChangeCount++;
					mMapController.addGestureMapMessage(engineID,
							new RotateGestureMapMessage(101, curRoateVector,
									x, y));
					mGestureListener.setGestureType(engineID,
							GESTURE_ROTATE, true);
					mGestureListener.setGestureSubType(engineID, 64);
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean onRotateBegin(RotateGestureDetector detector) {
			if (mInHiddenControl) {
				return false;
			}
			mGestureInfo.mDeviceId = mDeviceID;
			mPreAngle = 0;
			mRotateAnglesCount = 0;
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 5;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						true);
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			
			mlockAngle = !mMapController.getGestureONOFF(engineID, 0x20);
			// 计算焦点，记录初始焦点
			int x = (int) (detector.getEvent().getX(0) + detector.getEvent().getX(1)) / 2;
			int y = (int) (detector.getEvent().getY(0) + detector.getEvent().getY(1)) / 2;

			mPreFocus.x = x;
			mPreFocus.y = y;

			mHasEnterRotate = false;
			mPreAngle = detector.getRotationDegreesDelta();
			if (null != mMapGestureListener) {
				mMapGestureListener.onMontionStart(engineID, detector.getEvent().getX(),detector.getEvent().getY());
			}
			if (null != mMapController.getMapListener()) {
				mMapController.getMapListener().onScaleRotateBegin(engineID, detector.getEvent());
			}
			mMapController.getGLMapEngine().setGestureDownUp(engineID,
					true);
			mMapController.addGestureMapMessage(engineID,
					new ScaleGestureMapMessage(100, 1, x, y, 0));
			if (!mlockAngle) {
				mMapController.addGestureMapMessage(engineID,
						new RotateGestureMapMessage(100, mMapController
								.getMapAngle(engineID), x, y));
			}
			return true;
		}

		@Override
		public void onRotateEnd(RotateGestureDetector detector) {
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 5;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						false);
				return;
			}

			float takeRoateAngle = mRotateScaleTracker.getRotateAngle();

			// The tracker's last angle is stored as one more sample, so an end with no updates
			// still gets a ratio from this angle alone.
			mRoateAngles[mRotateAnglesCount%SCALE_ROATE_ANGLE_COUNT] = takeRoateAngle;
			mRotateAnglesCount++;
			angleRatio = 0;

			if (mPreAngle >= 180.0f) {
				mPreAngle = 360.0f - mPreAngle;
			}
			if (mPreAngle <= -180.0f) {
				mPreAngle = 360.0f + mPreAngle;
			}

			float absa = Math.abs(takeRoateAngle);
			angleRatio = 0;
			int count = mRotateAnglesCount > SCALE_ROATE_ANGLE_COUNT ? SCALE_ROATE_ANGLE_COUNT : mRotateAnglesCount;
			for (int i = 0; i < count; i++) {
			    angleRatio += Math.abs(mRoateAngles[i]) / 180f;
			}

			mMapController.getGLMapEngine().setGestureDownUp(engineID,
					false);
		}
	}

	/**
	 * 缩放监听
	 */
	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		/**
		 * mPreFocus is the pivot for scale messages and inertia, and becomes the edge anchor when
		 * one is set. mPreMove is the raw focus at the previous event, used for pinch-move deltas.
		 */
		private Point mPreFocus = new Point();
		private Point mPreMove = new Point();
		/**
		 * Set in onScaleBegin when the fingers start near one screen edge; onScale then pivots on
		 * edgeAnchor instead of the focus.
		 */
		private boolean isEdgeAnchor = false;
		/**
		 * Lets GESTURE_TWO_FINGER_MOVE be reported once per scale gesture.
		 */
		private boolean isSendReport = false;
		private float SCALE_ZOOM_OUT_LOCK_THRESHOLD = 0f;
		private float SCALE_ZOOM_IN_LOCK_THRESHOLD = 0f;
		/**
		 * The constructor sets this to 1. Span growth of more than this many pixels latches the
		 * tracker's first rotate lock.
		 */
		private float SCALE_ZOOM_IN_MAX_THRESHOLD = 0f;
		private float SCALE_ZOOM_OUT_MAX_THRESHOLD = 0f;
		private static final float SCALE_ANIMATION_THRESHOLD = 0.0001f;
		private static final float SCALE_CHANGE_THRESHOLD = 0.0f;

		/**
		 * Pinch move needs each finger to move more than 5 and the detector's included degree to
		 * be under 60. Scaling needs a log-factor change above 0.02.
		 */
		private static final float PINCH_MOVE_DIS_ENTER_THRESHOLD = 5f;
		private static final float PINCH_MOVE_ENTER_THRESHOLD = 60f;
		private static final float SCALE_ENTER_THRESHOLD = 0.02f;

		private static final int SCALE_ROATE_SPAN_COUNT = 10;
		private static final int SCALE_ROATE_VECTOR_COUNT = 5;
		
		/**
		 * Distance in pixels from an edge within which the fingers anchor the zoom to that edge.
		 */
		public static final int ABSORB_DEGEOFFSET = 165;

		private boolean mHasEnterScale = false;
		private boolean mlockZoom = false;
		/**
		 * Five-slot rings of log-scale deltas and their times for inertia, indexed by
		 * mScaleChangeCount. mScaleSpans holds up to ten span changes, each relative to the short
		 * screen side, for scaleRatio.
		 */
		private float[] mScaleVectors = new float[SCALE_ROATE_VECTOR_COUNT];
		private float[] mScaleSpans = new float[SCALE_ROATE_SPAN_COUNT];
		private long[] mDeltaTime = new long[SCALE_ROATE_VECTOR_COUNT];
		/**
		 * Scale factor at the last posted update. Each delta is ln(factor) minus the log of this
		 * value.
		 */
		private float mPreScaleFactor = 0;
		private float mPreScaleSpan = 0;
		private long mPreScaleTime = 0;

		private int mScaleSpansCount = 0;
		private long mCurrEventTime = 0;
		private float scaleDelta = 0;
		private float scaleRatio = 0;

		private Point edgeAnchor = new Point();

		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		/**
		 * dip2px reads the outer context, so this must be built after mContext is set, as the
		 * outer constructor does.
		 */
		public ScaleListener() {
			SCALE_ZOOM_OUT_MAX_THRESHOLD = 0f;
			SCALE_ZOOM_OUT_LOCK_THRESHOLD = dip2px(-50.0f);

			SCALE_ZOOM_IN_MAX_THRESHOLD = 1f;
			SCALE_ZOOM_IN_LOCK_THRESHOLD = dip2px(34.0f);
		}

		public float getScaleRatio() {
			return scaleRatio;
		}

		/**
		 * 缩放监听，发送缩放消息，并通知双指旋转
		 */
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			
			// Posts the log-scale change since the last posted factor as a scale update (101),
			// pivoted at getGestureCenter of the focus or edge anchor. The change is stored for
			// inertia, and its sign decides whether zoom in or zoom out is reported. Pinch move
			// can also post move updates (101) with the focus delta.
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 4;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			int x = -1;
			int y = -1;
			int deltaMoveX = 0;
			int deltaMoveY = 0;
			// While GPS-locked, x and y stay −1 and the move deltas stay 0, so pinch move cannot
			// start.
			if (!mMapController.getAMapView(engineID).isLastGpsLocked) {
				x = (int) detector.getFocusX();
				y = (int) detector.getFocusY();
				deltaMoveX = x - mPreMove.x;
				deltaMoveY = y - mPreMove.y;
				mPreMove.x = x;
				mPreMove.y = y;
				if(isEdgeAnchor){
					x=edgeAnchor.x;
					y=edgeAnchor.y;
				}
			}
			mPreFocus.x = x;
			mPreFocus.y = y;
			// Example: previous factor 1.0 and current 1.05 give ln 1.05 ≈ 0.0488. The first
			// change above 0.02 enters scaling and posts about 0.0288. A locked zoom never enters,
			// so nothing is posted.
			float scaleDelta = (float)Math.log(detector.getScaleFactor()) - (float)Math.log(mPreScaleFactor);

			if (!mHasEnterScale && SCALE_ENTER_THRESHOLD < Math.abs(scaleDelta) && !mlockZoom){
				mHasEnterScale = true;
				if (scaleDelta > 0) {
					scaleDelta = scaleDelta - SCALE_ENTER_THRESHOLD;
				}
				if (scaleDelta < 0) {
					scaleDelta = scaleDelta + SCALE_ENTER_THRESHOLD;
				}
			}
			
			if (detector.getCurrentSpan() - detector.getBeginSpan() > SCALE_ZOOM_IN_MAX_THRESHOLD) {
				mRotateScaleTracker.enterRotate(false);
			}
			// mPreScaleSpan is 0 after onScaleBegin, so the first event only seeds it. Example: a
			// span going from 600 to 650 on a 1080 px short side stores about 0.046.
			if (!mlockZoom && mPreScaleSpan > 0) {
				mScaleSpans[mScaleSpansCount % SCALE_ROATE_SPAN_COUNT] = (float) Math
						.abs(detector.getCurrentSpan() - mPreScaleSpan)
						/ getMinScreenPixels();
				mScaleSpansCount++;
			}
			mPreScaleSpan = detector.getCurrentSpan();
			if (mHasEnterScale) {
				// 多指移动处理
				if (detector.getEvent().getPointerCount() == 2) {
					if (mMapController.getGLMapEngine().enablePinchMove(engineID)) {
						if (Math.abs(deltaMoveX) != 0
								|| Math.abs(deltaMoveY) != 0) {
							// 包角判断，移动判断
							float includeDegree = Math.abs(detector
									.getIncludedDegree());
							final float moveFingerOffset0 = detector
									.getFingerMoveDis(0);
							final float moveFingerOffset1 = detector
									.getFingerMoveDis(1);

							// Pinch move is entered once per gesture and also latches the
							// tracker's pinch-move rotate lock. It stays on until onScaleEnd
							// clears it.
							if (!mHasEnterPinchMove
									&& includeDegree < PINCH_MOVE_ENTER_THRESHOLD
									&& moveFingerOffset0 > PINCH_MOVE_DIS_ENTER_THRESHOLD
									&& moveFingerOffset1 > PINCH_MOVE_DIS_ENTER_THRESHOLD) {
								mHasEnterPinchMove = true;
								mRotateScaleTracker.enterRotate2(false);
							}

							if (mHasEnterPinchMove) {
								mMapController
										.addGestureMapMessage(engineID,
												new MoveGestureMapMessage(
														101,
														deltaMoveX, deltaMoveY));
								if(isSendReport){
									mGestureListener.setGestureType(engineID,
											GESTURE_TWO_FINGER_MOVE, false);
									isSendReport = false;
								}
							}
						}
					}
				}

				// The threshold is 0, so any non-zero delta is posted. mPreScaleFactor advances
				// only here, so changes too small to enter scaling add up into the next delta.
				if (SCALE_CHANGE_THRESHOLD < Math.abs(scaleDelta)) {
					Point scaleAnchor = mMapController.getGLMapEngine()
							.getGestureCenter(engineID, x, y);
					mMapController.addGestureMapMessage(
							engineID,
							new ScaleGestureMapMessage(101,
									scaleDelta, scaleAnchor.x, scaleAnchor.y,
									detector.getCurrentSpan()));

					mPreScaleFactor = detector.getScaleFactor();
					mScaleVectors[mScaleChangeCount
							% SCALE_ROATE_VECTOR_COUNT] = scaleDelta;
					// 保存时间 用于判断惯性
					final long currEventTime = detector.getEventTime();
					mDeltaTime[mScaleChangeCount % SCALE_ROATE_VECTOR_COUNT] = currEventTime
							- mPreScaleTime;
					mPreScaleTime = currEventTime;

					mScaleChangeCount++;

					if (scaleDelta > 0) {
						mGestureListener.setGestureType(engineID,
								GESTURE_DOUBLE_ZOOMIN, true);
						mGestureListener.setGestureSubType(engineID, 2);
					} else {
						mGestureListener.setGestureType(engineID,
								GESTURE_DOUBLE_OOMOUT, true);
						mGestureListener.setGestureSubType(engineID, 4);
					}
					return true;
				}
			}
			return false;
		}

		/**
		 * 根据缓存的缩放速度计算惯性缩放的目标层级并启动动画
		 */
		public void animation() {
			// Closes the scale (102). Then, unless zoom is locked or nothing was counted, it sums
			// up to five stored log deltas and their times (clearing them) into a rate. Rate × 500
			// levels is clamped to ±2.5 and then to the engine's zoom range. Example: 0.1 over 100
			// gives 0.5, so from level 15.2 the target is 15.7.
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return;
			}
			mMapController.addGestureMapMessage(engineID,
					new ScaleGestureMapMessage(102, 1, 0,
							0, 0));
			if (mScaleChangeCount > 0 && !mlockZoom) {
				int scaleCount = mScaleChangeCount > SCALE_ROATE_VECTOR_COUNT ? SCALE_ROATE_VECTOR_COUNT : mScaleChangeCount;
				float scale = 0.0f;
				long deltaTime = 0;
				for (int i = 0; i < scaleCount; i++) {
					scale += mScaleVectors[i];
					deltaTime += mDeltaTime[i];
					mScaleVectors[i] = 0;
					mDeltaTime[i] = 0;
				}
				float scaleDegreeTemp = scale / deltaTime;
				// 速度过小时不做惯性缩放
				if (Math.abs(scaleDegreeTemp) >= SCALE_ANIMATION_THRESHOLD) {
					int minLevel = mMapController.getMinZoomLevel(engineID);
					int maxLevel = mMapController.getMaxZoomLevel(engineID);
					float scaleDegree = scaleDegreeTemp * 500f;
					if (scaleDegree > 2.5f) {
						scaleDegree = 2.5f;
					} else if (scaleDegree < -2.5f) {
						scaleDegree = -2.5f;
					}
					float level = mMapController.getPreciseLevel(engineID) + scaleDegree;
					if (level > maxLevel) {
						level = maxLevel;
					} else if (level < minLevel) {
						level = minLevel;
					}
					if (level != -9999f) {
						mGestureListener.setGestureHasInertia(true);
						GLMapEngine mapEngine = mMapController.getGLMapEngine();
						mapEngine.startPivotZoomRotateAnim(mMapController, engineID,
								mMapController.getGLMapEngine().getGestureCenter(engineID, mPreFocus.x, mPreFocus.y),
								level, (int) -9999f, 500);
					}
				}
			}
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			if(mInHiddenControl){
				return false;
			}
			mPreScaleSpan = 0;
			mScaleSpansCount = 0;
			isEdgeAnchor =  false;
			isSendReport =  true;
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 4;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						true);
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			mlockZoom = !mMapController.getGestureONOFF(engineID, 16);
			int x, y = 0;
			x = (int) detector.getFocusX();
			y = (int) detector.getFocusY();

			int p0 = detector.getEvent().findPointerIndex(detector
			        .getActiveId0());
			int p1 = detector.getEvent().findPointerIndex(detector
			        .getActiveId1());
			if(p0>=0&&p1>=0){
			    
				float pad0_x = detector.getEvent().getX(p0);
				float pad0_y = detector.getEvent().getY(p0);
				float pad1_x = detector.getEvent().getX(p1);
				float pad1_y = detector.getEvent().getY(p1);

				// Uses the display metrics' size here, not the fields set by setScreenPixels.
				final DisplayMetrics disp = mContext.getResources().getDisplayMetrics();
				final int screenWidth = disp.widthPixels;
				final int screenHeight = disp.heightPixels;
				
				//left (top or bottom)
				float minX = Math.min(pad0_x, pad1_x);
				//right (top or bottom)
				float maxX = Math.max(pad0_x, pad1_x);
				//top (left or right)
				float minY = Math.min(pad0_y, pad1_y);
				//bottom (left or right)
				float maxY= Math.max(pad0_y, pad1_y);

				// Example on a 1080 × 2340 display with fingers at (100, 1200) and (400, 1300):
				// only the left edge is near (100 < 165, 1080 − 400 = 680) and neither top nor
				// bottom is, so x becomes 0 and y stays at the focus. Fingers near both sides,
				// such as x 100 and 1000, cancel out.
				boolean in_left = minX < ABSORB_DEGEOFFSET ? true : false;
				boolean in_right = screenWidth - maxX < ABSORB_DEGEOFFSET ? true : false;
				boolean in_top = minY < ABSORB_DEGEOFFSET ? true : false;
				boolean in_bottom =  screenHeight - maxY < ABSORB_DEGEOFFSET  ? true : false;

				boolean in_left_right = (in_left!=in_right) ? true : false ;
				boolean in_top_bottom = (in_top!=in_bottom) ? true : false ;

				//corner
				boolean in_corner = (in_left_right&&in_top_bottom)? true : false;
				if (in_left_right || in_top_bottom) {
					isEdgeAnchor = true;
				}
				if(isEdgeAnchor){
					if (in_corner){
						if( in_left ){
							x=0;
						}
						//right
						else if( in_right ){
							x=screenWidth;
						}
					}
					else{
						if (in_left_right ){
							//left
							if( in_left ){
								x=0;
							}
							//right
							else if( in_right ){
								x=screenWidth;
							}
						}
						if (in_top_bottom){
							//top
							if( in_top ){
								y=0;
							}
							//bottom
							else if (in_bottom){
								y=screenHeight;
							}
						}
					}

					edgeAnchor.x=x;
					edgeAnchor.y=y;
				}
			}

			mPreFocus.x = x;
			mPreFocus.y = y;
			mPreMove.x = x;
			mPreMove.y = y;
			mHasEnterScale = false;
			mPreScaleFactor = detector.getScaleFactor();
			mPreScaleTime = detector.getEventTime();
			if (null != mMapGestureListener) {
				mMapGestureListener.onMontionStart(engineID, detector.getEvent().getX(),detector.getEvent().getY());
			}
			if (null != mMapController.getMapListener()) {
				mMapController.getMapListener().onScaleRotateBegin(engineID, detector.getEvent());
			}
			mMapController.getGLMapEngine().setGestureDownUp(engineID,
					true);
			mMapController.addGestureMapMessage(engineID,
					new ScaleGestureMapMessage(100, 1, x, y,
							detector.getCurrentSpan()));
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			mHasEnterPinchMove = false;
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 4;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mScaleChangeCount == 0) {
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						false);
				return;
			}
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						false);
				return;
			}
			mCurrEventTime = detector.getEventTime();
			// 计算跨度变化相对屏幕短边的比例
			mScaleSpans[mScaleSpansCount % SCALE_ROATE_SPAN_COUNT] = (float) Math
					.abs(detector.getCurrentSpan() - mPreScaleSpan)
					/ getMinScreenPixels();
			mScaleSpansCount++;
			isSendReport = false;
			scaleRatio = 0;
			isEdgeAnchor = false;
			int scaleSpansCount = mScaleSpansCount > SCALE_ROATE_SPAN_COUNT ? SCALE_ROATE_SPAN_COUNT
					: mScaleSpansCount;

			for (int i = 0; i < scaleSpansCount; i++) {
				scaleRatio += mScaleSpans[i];
			}
			
			scaleDelta = (float)Math.log(detector.getScaleFactor()) - (float)Math.log(mPreScaleFactor);
			mScaleVectors[mScaleChangeCount% SCALE_ROATE_VECTOR_COUNT] = scaleDelta;
			mDeltaTime[mScaleChangeCount % SCALE_ROATE_VECTOR_COUNT] = mCurrEventTime - mPreScaleTime;
			mScaleChangeCount++;
			mMapController.getGLMapEngine().setGestureDownUp(engineID, false);
		}
	}

	/**
	 * Two-finger vertical drag that changes the camera pitch.
	 */
	public class HoverListener implements HoverGestureDetector.OnHoverGestureListener {
		/**
		 * Both fingers must move more than 6 px vertically to enter pitch, and updates are the
		 * focus dy divided by 6.
		 */
		private static final float HOVER_ENTER_THRESHOLD = 6f;
		private static final float HOVER_CHANGE_THRESHOLD = 0f;
		private static final float TAN_75 = 3.732f;
		private EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private HoverListener() {
		}

		@Override
		public boolean onHove(HoverGestureDetector detector) {
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 6;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			if (mMapController.isLockMapCameraDegree(engineID)) {
				return false;
			}
			if (mRotateChangeCount > 3) {
				return false;
			}
			if (mScaleChangeCount > 3) {
				return false;
			}
			if (mHasEnterPinchMove) {
				return false;
			}
			int[] state = mMapController.getGLMapEngine().getMapModeState(engineID, false);
			if (state[0] == 1) {
				if (state[2] == 0 || state[2] == 10) {
					return false;
				}
			}

			float hover = detector.getFocusDelta().y;
			float rotate = detector.getFocusDelta().x;

			if (!mHoverGestureEntered) {
				PointF leftPoint = detector.getPointerDelta(0);
				PointF rightPoint = detector.getPointerDelta(1);
				
				boolean isParallelgram = false;
				if (leftPoint.y > HOVER_ENTER_THRESHOLD
						&& rightPoint.y > HOVER_ENTER_THRESHOLD) {
					isParallelgram = true;
				} else if (leftPoint.y < -HOVER_ENTER_THRESHOLD
						&& rightPoint.y < -HOVER_ENTER_THRESHOLD) {
					isParallelgram = true;
				}
				PointF pointTop, pointBottom;
				if (leftPoint.x > rightPoint.x) {
					pointTop = leftPoint;
					pointBottom = rightPoint;
				} else {
					pointTop = rightPoint;
					pointBottom = leftPoint;
				}
				// 角度判断
				float deltaX = (float) (pointTop.x - pointBottom.x);
				float deltaY = (float) (pointTop.y - pointBottom.y);
				// Example: deltas (0, 10) and (2, 20) differ by (2, 10), about 79°, so pitch is
				// not entered; (0, 10) and (5, 11) differ by (5, 1), about 11°, which passes.
				double angle = Math.atan2(deltaY, deltaX) * 180 / Math.PI;
				if (Math.abs(angle) > 65) {
					isParallelgram = false;
				}

				if (isParallelgram && Math.abs(hover) > HOVER_ENTER_THRESHOLD
						&& Math.abs(rotate) < 10) {
					mHoverGestureEntered = true;
				}
			}

			if (mHoverGestureEntered) {

				if (mEnableCameraHeaderShift) {
					mHoverChangeCount++;
					doHoverShift(engineID, hover);
				} else {
					// Example: a dy of 12 px posts 2. A dy of 0 posts nothing and is not counted.
					float euqalScaleY = hover / HOVER_ENTER_THRESHOLD;
					if (Math.abs(euqalScaleY) > HOVER_CHANGE_THRESHOLD) {
						mMapController
								.addGestureMapMessage(
										engineID,
										new HoverGestureMapMessage(
												101, euqalScaleY));
						mHoverChangeCount++;
					}
				}
			}
			return true;
		}

		@Override
		public boolean onHoveBegin(HoverGestureDetector detector) {
			if (mInHiddenControl) {
				return false;
			}
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 1;
			mGestureInfo.mGestureType = 6;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						true);
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return true;
			}

			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return false;
			}
			if (mMapController.isLockMapCameraDegree(engineID)) {
				return false;
			}
			mEnableCameraHeaderShift = enableCameraHeaderShift(engineID);
			if (mEnableCameraHeaderShift) {
				findClosestAngle(engineID);
			}
			if (null != mMapGestureListener) {
				mMapGestureListener.onMontionStart(engineID, detector.getEvent().getX(),detector.getEvent().getY());
			}
			if (null != mMapController.getMapListener()) {
				mMapController.getMapListener().onHoveBegin(engineID, detector.getEvent());
			}
			mMapController.getGLMapEngine().setGestureDownUp(engineID,
					true);
			mMapController.addGestureMapMessage(engineID,
					new HoverGestureMapMessage(100, mMapController
							.getCameraDegree(engineID)));
			return true;

		}

		@Override
		public void onHoveEnd(HoverGestureDetector detector) {
			mGestureInfo.mDeviceId = mDeviceID;
			mHoverGestureEntered = false;
			resetCameraHeaderShift();
			mGestureInfo.mGestureState = 3;
			mGestureInfo.mGestureType = 6;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				mMapController.getGLMapEngine().setGestureDownUp(engineID,
						false);
				return;
			}

			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return;
			}
			if (mMapController.isLockMapCameraDegree(engineID)) {
				return;
			}
			if (mMapController.getCameraDegree(engineID) >= 0.0f
					&& mHoverChangeCount > 0) {
				mGestureListener.setGestureType(engineID,
						GESTURE_HOVE, true);
			}
			mMoveDetector.updatePreEvent(detector.getEvent());
			mMapController.addGestureMapMessage(engineID,
					new HoverGestureMapMessage(102, mMapController
							.getCameraDegree(engineID)));
			mMapController.getGLMapEngine().startMapPitchOverScrollAnim(engineID);
			mMapController.getGLMapEngine().setGestureDownUp(engineID,
					false);

		}
	}

	/**
	 * Two-finger tap that zooms the map out.
	 */
	public class ZoomoutListener extends ZoomOutGestureDetector.SimpleOnZoomOutGestureListener {
		public EAMapPlatformGestureInfo mGestureInfo = new EAMapPlatformGestureInfo();

		private ZoomoutListener() {
		}

		@Override
		public void onZoomOut(ZoomOutGestureDetector detector) {
			if (Math.abs(detector.getFocusX()) > 1
					|| Math.abs(detector.getFocusY()) > 1) {
				return;
			}
			mDoublePointerScaling = true;
			mGestureInfo.mDeviceId = mDeviceID;
			mGestureInfo.mGestureState = 2;
			mGestureInfo.mGestureType = 2;
			mGestureInfo.mLocation = new float[] { detector.getEvent().getX(), detector.getEvent().getY() };
			int engineID = mMapController.getEngineIDWithGestureInfo(mGestureInfo);
			if (mMapController.getOriginGestureOnValue(engineID)) {
				mMapController.sendOriginGesture(engineID, mGestureInfo);
				return;
			}
			engineID = repairGestureMapEngineId(engineID);
			if (-1 == engineID) {
				return;
			}
			if (null != mMapController.getMapListener()) {
				mMapController.getMapListener().onZoomOutTap(engineID, detector.getEvent());
			}
			mGestureListener.setGestureType(engineID,
					GESTURE_DOUBLE_TAP_ZOOMOUT, true);
			// 停止当前所有动画
			mGestureListener.setGestureHasInertia(true);
			mMapController.getGLMapEngine().clearAnimations(engineID, false);
			mMapController.zoomOut(engineID, true);
		}
	}

	/**
	 * Short screen side in pixels from setScreenPixels. It divides the scale span changes, so it
	 * needs to be set before scaling.
	 */
	public int getMinScreenPixels() {
		return minScreenPixels;
	}

	public int screenWidth = 0;
	public int screenHeight = 0;
	public int minScreenPixels = 0;

	/**
	 * Stores the screen size; the shorter side becomes minScreenPixels. Example: 1080 × 2340 gives
	 * 1080.
	 */
	public void setScreenPixels(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		minScreenPixels = width > height ? height : width;
	}
	/**
	 * Angle list and step threshold for doHoverShift. While it is null, shifting does nothing.
	 */
	private CameraHeaderShiftLevel mCameraHeaderShiftLevel;

	private int getCameraHeaderShiftDuration() {
		return 0; 
	}
	
	/**
	 * Called by onHoveEnd and handleHiddenGestureEnd. mCurCameraDegreeIndex is kept, and
	 * findClosestAngle re-syncs it at the next begin when header shift is on.
	 */
	private void resetCameraHeaderShift() {
		mEnableCameraHeaderShift = false;
		mCameraDegreeThreshold = 0;
		mCameraHeaderShiftCount = 0;
	}
	
	/**
	 * Set at each pitch or hidden-control begin from enableCameraHeaderShift, and cleared by
	 * resetCameraHeaderShift.
	 */
	private boolean mEnableCameraHeaderShift = false;
}
