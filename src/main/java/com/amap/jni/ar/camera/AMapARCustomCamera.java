/*
 * Streams YUV camera frames through the Android Camera2 API into one ImageReader that callers poll
 * with readImageInfo, and layers tap-to-focus, pinch zoom, flash modes and still capture on top.
 * open chooses a camera through CameraConfigManager and opens the device. The device callback then
 * builds the preview request and session, and the session callbacks start the repeating preview
 * once both onConfigured and onReady have run, in either order. Focus, zoom and flash all change
 * the single shared mPreviewRequestBuilder, and each change takes effect the next time a request
 * is built from it. Still capture runs through the PictureCaptureCallback state machine (lock
 * focus, optional exposure precapture, capture), and the captured frame is flagged on the next
 * readImageInfo.
 */
package com.amap.jni.ar.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaActionSound;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.amap.api.services.support.ArCameraLog;
import com.autonavi.common.utils.DebugConstant;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class AMapARCustomCamera implements ICustomCamera {
    /**
     * Camera direction codes, stored in mCameraDirection; only CAMERA_BACK is tested, to set
     * ImageInfo.isBackCamera.
     */
    private static final int CAMERA_UNKNOWN = -1;
    private static final int CAMERA_FRONT = 2;
    private static final int CAMERA_BACK = 1;
    /**
     * Flash mode codes accepted by setFlash; updateFlash maps them onto preview settings and
     * captureStillPicture maps them onto still-capture settings.
     */
    private static final int CAMERA_FLASH_MODE_INVALID = -1;
    private static final int CAMERA_FLASH_MODE_OFF = 0;
    /**
     *  On
     */
    private static final int CAMERA_FLASH_MODE_ON = 1;
    /**
     *  Auto
     */
    private static final int CAMERA_FLASH_MODE_AUTO = 2;
    /**
     *  Torch
     */
    private static final int CAMERA_FLASH_MODE_TORCH = 3;
    /**
     * 开启闪光灯消除红眼模式
     */
    private static final int CAMERA_FLASH_MODE_RED_EYE = 4;
    /* Constants for camera open status */
    private static final int OPEN_CAMERA_FAILED = -1;
    private static final int OPEN_CAMERA_SUCCESS = 0;
    /**
     * openCameraStatus moves between FAILED, OPENING and SUCCESS; OPENING makes openCamera reject
     * an overlapping open.
     */
    private static final int OPENING_CAMERA = 2;
    /**
     * Quality levels passed as-is to CameraConfigManager.updateCameraConfig when a camera is
     * chosen.
     */
    private static final int CAMERA_QUALITY_HIGH = 0;
    private static final int CAMERA_QUALITY_MEDIUM = 1;
    private static final int CAMERA_QUALITY_LOW = 2;
    private static final float FOV_BASE = 70;
    private static final String TAG = "amapar.android";
    private static final int DEFAULT_SAMPLE_RATE = 30;
    private static final int FOCUS_AREA_SIZE = 100;
    /**
     * The lowest zoom factor, meaning the full sensor array; closeCamera resets the zoom to it and
     * pinch zoom clamps to it.
     */
    private static final float DEFAULT_ZOOM_FACTOR = 1.0f;
    /**
     * Set by setupCameraConfig and cleared by closeCamera; a non-null id makes openCamera close
     * the old camera first.
     */
    private String mCameraId;
    public long mCppInstance;
    private int mCameraDirection = CAMERA_UNKNOWN;
    private HandlerThread mHandlerThread = null;
    private Handler mBackgroundHandler = null;
    private CameraManager mCameraManager = null;
    private CameraDevice mCameraDevice = null;
    private CameraCaptureSession mCaptureSession = null;
    private CaptureRequest.Builder mPreviewRequestBuilder = null;
    private CaptureRequest.Builder mPhotoRequestBuilder = null;
    /**
     * Receives both preview frames and still captures, so readImageInfo sees both through this one
     * reader.
     */
    private ImageReader mPreviewImageReader = null;
    private MediaActionSound mMediaActionSound;
    private CameraCharacteristics mCharacteristics;
    /**
     * A single ImageInfo reused and overwritten by every read; closeCamera swaps in a fresh one so
     * that the plane arrays are sized again for the next camera.
     */
    private ImageInfo mImageInfo = new ImageInfo();
    /**
     * Maps a frame's sensor timestamp in nanoseconds to its exposure time in nanoseconds; capture
     * callbacks fill it and processImageData reads and prunes it, which is why a concurrent map is
     * used.
     */
    private Map<Long, Long> mImageTimeMap = new ConcurrentHashMap<>();
    /**
     * Set after a still capture completes; the next readImageInfo marks its frame as the capture
     * frame, and processImageData clears the flag.
     */
    private final AtomicBoolean mCaptureAvailable = new AtomicBoolean(false);
    /**
     * Volatile because device and session callbacks update it and public calls read it.
     */
    private volatile int openCameraStatus = OPEN_CAMERA_FAILED;
    /**
     * True after pause stops the repeating request; while set, processImageData drops frames and
     * isOpened reports false.
     */
    private AtomicBoolean mIsPaused = new AtomicBoolean(false);
    private int mFlashMode = CAMERA_FLASH_MODE_OFF;
    private Context mContext;
    private CameraConfigManager mCameraConfigManager;
    private float mFovy = FOV_BASE;
    // 是否开启autoFocus
    private boolean mAutoFocus = true;
    /**
     * Size of the view in pixels, given to open; setFocusAreas uses it to map tap ratios to image
     * coordinates.
     */
    private int mViewportWidth = 0;
    private int mViewportHeight = 0;
    /**
     * Last type passed to openCamera; asking again for the same type tries a resume before a full
     * reopen.
     */
    private int mCamerType = 0;
    /**
     * Output size reported by CameraConfigManager for the chosen camera, used for the ImageReader
     * and for focus mapping.
     */
    private int mImageWidth = 0;
    private int mImageHeight = 0;
    private int mCameraQuality = CAMERA_QUALITY_HIGH;
    // Frames elapsed since the last focus request; -1 when not counting
    private int mFrameElapsedToResetFocus = -1;

    /**
     * MaxZoom that the camera supports
     */
    public float mCameraMaxZoom = 1.0f;

    /**
     * False when the device's max digital zoom is 1 or less; updateZoom then does nothing, which
     * also avoids a division by zero in getZoomRect.
     */
    private boolean isSupportZoom = true;

    private Rect mSensorSize = null;
    /**
     * Device lifecycle callback; only onOpened carries the open forward, and every other path
     * leaves openCameraStatus at FAILED.
     */
    private CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onClosed(@androidx.annotation.NonNull CameraDevice camera) {
            // Marks the camera closed so isOpened and the focus and resume checks stop treating it
            // as usable.
            openCameraStatus = OPEN_CAMERA_FAILED;
            ArCameraLog.log(TAG, "Camera onClosed!");
            super.onClosed(camera);
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            ArCameraLog.log(TAG, "Camera onDisconnected!");
            openCameraStatus = OPEN_CAMERA_FAILED;
            try {
                cameraDevice.close();
                sendErrorEvent();
                recordLog("onDisconnected");
            } catch (Throwable throwable) {
                sendErrorEvent();
                ArCameraLog.log(Log.getStackTraceString(throwable));
                recordLog(Log.getStackTraceString(throwable));
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
            ArCameraLog.log(TAG, "Camera onError:" + error);
            openCameraStatus = OPEN_CAMERA_FAILED;
            try {
                cameraDevice.close();
                sendErrorEvent();
                recordLog("onError:" + error);
            } catch (Throwable throwable) {
                sendErrorEvent();
                ArCameraLog.log(Log.getStackTraceString(throwable));
                recordLog(Log.getStackTraceString(throwable));
            }
        }

        @Override
        public void onOpened(CameraDevice cameraDevice) {

            ArCameraLog.log(TAG, "Camera onOpened method");


            // Set before the session is requested, because onConfigured ignores a session unless
            // the status is already SUCCESS.
            openCameraStatus = OPEN_CAMERA_SUCCESS;
            try {
                mCameraDevice = cameraDevice;
                if (mCameraDevice == null) {
                    ArCameraLog.log("mCameraDevice is null");
                    return;
                }
                mPreviewRequestBuilder = mCameraDevice
                        .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

                mPreviewRequestBuilder.addTarget(mPreviewImageReader.getSurface());
                ArCameraLog.log(TAG, "Camera createCaptureSession");
                // A null handler makes the session callbacks run on the calling thread's looper.
                mCameraDevice.createCaptureSession(
                        Arrays.asList(mPreviewImageReader.getSurface()),
                        mCaptureSessionCallBack, null);
                ArCameraLog.log(TAG, "Camera opened!");
            } catch (Throwable throwable) {
                sendErrorEvent();
                ArCameraLog.log(Log.getStackTraceString(throwable));
                recordLog(Log.getStackTraceString(throwable));
            }
        }
    };
    /**
     * Set by the session's onReady and cleared on session close or closeCamera; runPreview, pause,
     * setFlash, setZoom and unlockFocus all refuse to act without it.
     */
    private AtomicBoolean mCaptureSessionIsReady = new AtomicBoolean(false);
    /**
     * Set when preview start has to wait for onReady, by onConfigured or by a resume while the
     * session was not ready; onReady consumes it.
     */
    private boolean mNeedSessionResume = false;
    private CameraCaptureSession
            .StateCallback mCaptureSessionCallBack = new CameraCaptureSession.StateCallback() {
        @Override
        public void onClosed(@androidx.annotation.NonNull CameraCaptureSession session) {
            super.onClosed(session);
            ArCameraLog.log(TAG, "session onClosed!");
            mCaptureSessionIsReady.set(false);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
            ArCameraLog.log(TAG, "onConfigureFailed!");
            recordLog("onConfigureFailed!");
        }

        @Override
        public void onConfigured(CameraCaptureSession cameraCaptureSession) {
            try {
                // Drops a session that arrives after the device has been closed or has failed.
                if (openCameraStatus != OPEN_CAMERA_SUCCESS) {

                    ArCameraLog.log(TAG,
                            "onConfigured openCameraStatus is not OPEN_CAMERA_SUCCESS");

                    return;
                }
                if (openCameraStatus == OPENING_CAMERA) {

                    ArCameraLog.log(TAG,
                            "onConfigured openCameraStatus is OPENING_CAMERA");

                    return;
                }

                ArCameraLog.log(TAG,
                        "onConfigured session is not null "
                                + (cameraCaptureSession != null));

                mCaptureSession = cameraCaptureSession;

                // Records the template's crop region.
                mInitialCropRegion =
                        mPreviewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);

                // Writes AF mode, flash and white balance into the builder before the first
                // repeating request is built from it.
                updateAutoFocus();
                updateFlash();
                updateWhiteBalance();

                // onReady has not run yet, so the preview start moves there; when onReady came
                // first, the preview starts right here.
                if (!mCaptureSessionIsReady.get()) {
                    mNeedSessionResume = true;
                    ArCameraLog.log(TAG, "onConfigured needSessionResume is true");
                    return;
                }
                runPreview();
                ArCameraLog.log(TAG, "onConfigured!");
            } catch (Throwable exp) {
                ArCameraLog.log(Log.getStackTraceString(exp));
                recordLog(Log.getStackTraceString(exp));
            }
        }

        @Override
        public void onReady(@androidx.annotation.NonNull CameraCaptureSession session) {
            super.onReady(session);
            ArCameraLog.log(TAG,
                    "session onReady! needSessionResume is " + mNeedSessionResume);

            mCaptureSessionIsReady.set(true);

            if (mNeedSessionResume) {
                mNeedSessionResume = false;
                runPreview();
                mIsPaused.set(false);
                // Starts a focus on the centre of the view now that the session can take a one-off
                // focus capture.
                focusOnPoint(0.5f, 0.5f);
            }
        }
    };
    /**
     * Drives both the repeating preview and the one-off focus-lock and precapture requests, so its
     * state machine sees every result of the capture sequence.
     */
    private final PictureCaptureCallback mPreviewCallback = new PictureCaptureCallback() {
        @Override
        public void onCaptureFailed(@androidx.annotation.NonNull CameraCaptureSession session,
                @androidx.annotation.NonNull CaptureRequest request,
                @androidx.annotation.NonNull CaptureFailure failure) {
            super.onCaptureFailed(session, request, failure);
            ArCameraLog.log("onCaptureFailed failure.reason =" + failure.getReason());
        }

        @Override
        public void onCaptureFinished(CameraCaptureSession session, CaptureRequest request,
                TotalCaptureResult result) {

            // Reset the focus triggers 300 frames after a focus request
            if (mFrameElapsedToResetFocus != -1) {
                // setFocusAreas sets the counter to 0; at 300 completed frames the triggers go
                // back to idle and the repeating request is rebuilt, then the counter returns to
                // -1 and stops.
                mFrameElapsedToResetFocus++;
                if (mFrameElapsedToResetFocus >= 300) {
                    if (mPreviewRequestBuilder != null) {
                        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                                CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                        mPreviewRequestBuilder.set(
                                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                                CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);

                        // setFocusAreas switched AF to AUTO mode, so this puts back the continuous
                        // mode when the device supports it.
                        updateAutoFocus();
                        runPreview();

                        mFrameElapsedToResetFocus = -1;
                    } else {
                        ArCameraLog.log("onCaptureFinished mPreviewRequestBuilder is null");
                        // Returns before the exposure time is stored, so this frame gets no entry
                        // in mImageTimeMap.
                        return;
                    }
                }
            }

            // SENSOR_TIMESTAMP matches Image.getTimestamp for the same frame, which lets
            // processImageData look the exposure time up by the image's timestamp.
            Long exposureTime = result.get(TotalCaptureResult.SENSOR_EXPOSURE_TIME);
            Long timestamp = result.get(TotalCaptureResult.SENSOR_TIMESTAMP);
            if (exposureTime != null && timestamp != null) {
                mImageTimeMap.put(timestamp, exposureTime);
            }
        }

        @Override
        public void onPrecaptureRequired() {
            if (mPreviewRequestBuilder == null) {
                ArCameraLog.log("onPrecaptureRequired mPreviewRequestBuilder is null");
                return;
            }
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            // The state changes before the capture is sent, so the results of that capture are
            // handled as PRECAPTURE and wait for the exposure state.
            setState(STATE_PRECAPTURE);
            try {
                if (mCaptureSession != null) {
                    mCaptureSession.capture(mPreviewRequestBuilder.build(), this, null);
                } else {
                    ArCameraLog.log("onPrecaptureRequired mCaptureSession is null");
                }
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            } catch (CameraAccessException e) {
                // Ignore
            }
        }

        @Override
        public void onReady() {
            ArCameraLog.log(TAG, "onReady captureStillPicture");
            captureStillPicture();
        }
    };

    /**
     * True when the last pinch delta was negative; a change of direction clears the delta built up
     * so far.
     */
    private boolean mIsZoomIn = false;
    /**
     * Zoom factor now applied to the crop region, between 1 and mCameraMaxZoom.
     */
    private float mCurrentZoom = DEFAULT_ZOOM_FACTOR;
    /**
     * Zoom at the start of the pinch, moved forward by each applied step; onPinUpdating computes
     * the next zoom from it.
     */
    private float mCurrentPinZoom = DEFAULT_ZOOM_FACTOR;
    private Rect mInitialCropRegion;
    private float mPinValue = 0;
    private float mDeltaCount = 0;
    /**
     * True while a focus capture is in flight; setFocusAreas ignores new requests until that
     * capture completes or fails.
     */
    private boolean mIsFocusProcessing = false;

    /**
     * Gets the camera service and loads the shutter sound at once, so that captureStillPicture can
     * play it without a load delay.
     */
    public AMapARCustomCamera(Context context) {
        mContext = context;
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        mMediaActionSound = new MediaActionSound();
        mMediaActionSound.load(MediaActionSound.SHUTTER_CLICK);
        mCameraConfigManager = new CameraConfigManager(mContext, false);
    }

    /**
     * Linear search; a null array counts as not containing the mode.
     */
    private static boolean contains(int[] modes, int mode) {
        if (modes == null) {
            return false;
        }
        for (int i : modes) {
            if (i == mode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tears down in the order session, device, reader, and resets zoom, readiness and focus state
     * so the next open starts clean.
     */
    private void closeCamera() {
        ArCameraLog.log(TAG, "start closeCamera");

        mIsPaused.set(false);
        try {
            if (null != mCaptureSession) {
                mCaptureSession.close();
                mCaptureSession = null;
                ArCameraLog.log(TAG, "mCaptureSession close");
            }
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
                ArCameraLog.log(TAG, "mCameraDevice close");
            }
            if (null != mPreviewImageReader) {
                mPreviewImageReader.close();
                mPreviewImageReader = null;
                ArCameraLog.log(TAG, "mPreviewImageReader close");
            }

            // The next session starts without a crop region, so the stored zoom goes back to 1 to
            // match it.
            mCameraDirection = CAMERA_UNKNOWN;
            mCurrentZoom = DEFAULT_ZOOM_FACTOR;
            mCaptureSessionIsReady.set(false);
            mIsFocusProcessing = false;
        } catch (Throwable exp) {
            sendErrorEvent();
            ArCameraLog.log(Log.getStackTraceString(exp));
            recordLog(Log.getStackTraceString(exp));
        }
        // Done outside the try, so the id and status are cleared even when one of the closes
        // throws.
        mCameraId = null;
        openCameraStatus = OPEN_CAMERA_FAILED;

        mImageInfo = new ImageInfo();
    }

    /**
     * Returns a crop rect centred on the active array that shrinks linearly from the full array at
     * ratio 1 to width/maxZoom by height/maxZoom at ratio maxZoom. For a 4000x3000 array with
     * maxZoom 4 and ratio 2: canShiftW = 4000 - 1000 = 3000, shiftW = 3000 * 1 / 3 / 2 = 500,
     * shiftH = 375, giving (500, 375, 3500, 2625). maxZoom must be above 1.
     */
    private Rect getZoomRect(float ratio, float maxZoom) {
        Rect rect = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (rect == null) {
            return null;
        }
        int vShift = (int) (rect.width() / maxZoom);
        int hShift = (int) (rect.height() / maxZoom);
        int canShiftW = rect.width() - vShift;
        int canShiftH = rect.height() - hShift;

        int actualShiftW = (int) (canShiftW * (ratio - 1) / (maxZoom - 1) / 2);
        int actualShiftH = (int) (canShiftH * (ratio - 1) / (maxZoom - 1) / 2);

        return new Rect(actualShiftW,
                actualShiftH,
                rect.width() - actualShiftW,
                rect.height() - actualShiftH);
    }

    /**
     * First step of a still capture with autofocus: one capture with the AF trigger set to START,
     * with the callback in LOCKING so process waits for the lock. Any exception, including a null
     * builder, is swallowed.
     */
    private void lockFocus() {
        try {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START);
            mPreviewCallback.setState(PictureCaptureCallback.STATE_LOCKING);
            if (mCaptureSession != null) {
                mCaptureSession.capture(mPreviewRequestBuilder.build(), mPreviewCallback,
                        null);
            } else {
                ArCameraLog.log(TAG, "can't lockFocus, captureSession is null");
            }

        } catch (Throwable exp) {
        }
    }

    /**
     * Opens the camera of the given type asynchronously; the work continues in
     * mStateCallback.onOpened and the session callbacks.
     */
    @SuppressLint("MissingPermission")
    private void openCamera(int type) {
        // For the same type, checkAndExecuteResume returns true when the camera is running or has
        // been resumed, and then nothing is reopened.
        if (type == mCamerType) {
            if (checkAndExecuteResume()) {
                ArCameraLog.log(TAG, "openCamera sample type=" + mCamerType);
                return;
            } else {
                ArCameraLog.log(TAG, "resume fail, try to open camera");
            }
        }
        mCamerType = type;
        if (openCameraStatus == OPENING_CAMERA) {
            ArCameraLog.log(TAG, "Camera is opening");
            return;
        }
        openCameraStatus = OPENING_CAMERA;
        // closeCamera clears mCameraId and resets the status to FAILED.
        if (mCameraId != null) {
            ArCameraLog.log(TAG, "start closeCamera");
            closeCamera();
        }

        if (openCameraStatus == OPEN_CAMERA_SUCCESS) {
            ArCameraLog.log(TAG, "Camera is already opened");
            return;
        }

        try {
            setupCameraConfig(type);
            // setupCameraConfig leaves the characteristics null when no camera matches, and then
            // no device is opened.
            if (mCharacteristics == null) {
                ArCameraLog.log(TAG, "mCharacteristics is null");
                return;
            }


            // Support is decided before the clamp to [1, 10]: a device reporting 12 is limited to
            // 10, and one reporting 1 stays at 1 with zoom disabled.
            mCameraMaxZoom = mCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            isSupportZoom = mCameraMaxZoom > DEFAULT_ZOOM_FACTOR;
            mCameraMaxZoom = clampFloat(mCameraMaxZoom, DEFAULT_ZOOM_FACTOR, 10);

            ArCameraLog.log(TAG, "start open system openCamera");
            // Returns at once; the device arrives in mStateCallback.onOpened on the looper of
            // mBackgroundHandler.
            mCameraManager.openCamera(mCameraId, mStateCallback, mBackgroundHandler);
            mSensorSize = mCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

            // Until onOpened has set the status to SUCCESS, setFocusAreas returns at its status
            // check; the centre focus also runs from the session's onReady.
            focusOnPoint(0.5f, 0.5f);
        } catch (Throwable throwable) {
            // The status returns to FAILED, so a later open is not blocked by OPENING.
            openCameraStatus = OPEN_CAMERA_FAILED;
            sendErrorEvent();
            ArCameraLog.log(Log.getStackTraceString(throwable));
            recordLog(Log.getStackTraceString(throwable));
            ArCameraLog.log(TAG, "openCamera failed");
        }
    }

    /**
     * Copies the newest frame into mImageInfo and returns true; returns false and leaves
     * mImageInfo unchanged when there is no new frame or the camera is paused.
     */
    private boolean processImageData(ImageReader imageReader,
            boolean isCapture) {
        if (imageReader == null) {
            ArCameraLog.log("processImageData, reader is null");
            return false;
        }
        // acquireLatestImage drops older queued frames, so a slow caller gets the newest frame and
        // never a backlog.
        Image img = imageReader.acquireLatestImage();

        if (img == null) {
            return false;
        }
        // The frame is closed so the reader's two-image limit is not used up while paused.
        if (mIsPaused.get()) {
            img.close();
            return false;
        }
        Image.Plane[] planes = img.getPlanes();

        if (planes == null) {
            ArCameraLog.log("processImageData, planes is null");
            img.close();
            return false;
        }
        if (isCapture) {
            ArCameraLog.log(TAG, "processImageData, isCapture");
            // Only the first frame read after a still capture completes carries the capture flag.
            mCaptureAvailable.set(false);
        }

        mImageInfo.format = img.getFormat();
        mImageInfo.width = img.getWidth();
        mImageInfo.height = img.getHeight();
        // Image timestamps are in nanoseconds; dividing by 1000 stores microseconds, and the
        // exposure time below is scaled the same way.
        mImageInfo.timestamp = img.getTimestamp() / 1000;
        mImageInfo.isCaptureFrame = isCapture ? 1 : 0;
        mImageInfo.isBackCamera = mCameraDirection == CAMERA_BACK ? 1 : 0;
        // With no recorded exposure for this timestamp, the exposure time from an earlier frame
        // stays in mImageInfo.
        if (mImageTimeMap.containsKey(img.getTimestamp())) {
            mImageInfo.exposureTime = mImageTimeMap.get(img.getTimestamp()) / 1000;
        }

        // Drops this frame's entry and any older ones, so the map only holds results for frames
        // not yet read.
        Iterator<Long> it = mImageTimeMap.keySet().iterator();
        while (it.hasNext()) {
            if (it.next() <= img.getTimestamp()) {
                it.remove();
            }
        }

        int planeNum = planes.length;

        // The plane arrays are created once per ImageInfo and sized by the first frame; the reader
        // is YUV_420_888, which has three planes.
        if (mImageInfo.planeData == null) {
            mImageInfo.planeData = new byte[planeNum][];
        }
        if (mImageInfo.planePixelStride == null) {
            mImageInfo.planePixelStride = new int[planeNum];
        }
        if (mImageInfo.planeRowStride == null) {
            mImageInfo.planeRowStride = new int[planeNum];
        }

        for (int i = 0; i < planeNum; i++) {
            Image.Plane plane = planes[i];
            ByteBuffer byteBuffer = plane.getBuffer();
            // Heap buffers are used through their backing array without a copy; direct buffers are
            // copied into a per-plane array that is reallocated only when the size changes.
            if (byteBuffer.hasArray()) {
                mImageInfo.planeData[i] = byteBuffer.array();

            } else {
                if (mImageInfo.planeData[i] == null ||
                        mImageInfo.planeData[i].length != byteBuffer.remaining()) {
                    mImageInfo.planeData[i] = new byte[byteBuffer.remaining()];
                }
                byteBuffer.get(mImageInfo.planeData[i]);
            }
            mImageInfo.planePixelStride[i] = plane.getPixelStride();
            mImageInfo.planeRowStride[i] = plane.getRowStride();
        }
        // Closing returns the image to the reader so it can deliver more frames.
        img.close();
        return true;
    }

    private void recordLog(String msg) {
        ArCameraLog.log(TAG, "recordLog:" + msg);
    }

    /**
     * Rebuilds the repeating preview from the current builder, so all pending focus, flash and
     * zoom changes take effect; it needs both a session and the ready flag, and exceptions are
     * only logged.
     */
    private void runPreview() {
        if (mCaptureSession == null) {
            ArCameraLog.log(TAG, "runPreview mCaptureSession is null");
            return;
        }
        if (!mCaptureSessionIsReady.get()) {
            ArCameraLog.log(TAG, "runPreview :Camera capture session is closed");
            return;
        }
        try {
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                    mPreviewCallback, null);
            ArCameraLog.log(TAG, "runPreview success");
        } catch (Throwable exp) {
            ArCameraLog.log(Log.getStackTraceString(exp));
            recordLog(Log.getStackTraceString(exp));
        }
    }

    private void sendErrorEvent() {
        ArCameraLog.log(TAG, "sendErrorEvent");
    }

    /**
     * The maximum is tested first, so if min > max the result is max; for example clamp(-5, 0,
     * 100) gives 0 and clamp(150, 0, 100) gives 100.
     */
    private int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    private float clampFloat(float x, float min, float max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    /**
     * Maps a tap, given as view ratios, through the sensor rotation and a centre-crop fill into
     * image pixels, then into the crop region, and meters AF and AE on a box of about 10% of the
     * crop around it.
     */
    private void setFocusAreas(float xRatio, float yRatio) {
        // Ignores taps while an earlier focus capture is still in flight.
        if (mIsFocusProcessing) {
            ArCameraLog.log(TAG, "setFocusAreas isFocusProcessing");
            return;
        }

        if (openCameraStatus != OPEN_CAMERA_SUCCESS) {
            ArCameraLog.log(TAG, "setFocusAreas openCameraStatus=" + openCameraStatus);
            return;
        }

        if (mCharacteristics == null) {
            ArCameraLog.log("setFocusAreas mCharacteristics is null");
            return;
        }

        if (mPreviewRequestBuilder == null) {
            ArCameraLog.log("setFocusAreas mPreviewRequestBuilder is null");
            return;
        }

        Integer sensorOrientation = mCharacteristics
                .get(CameraCharacteristics.SENSOR_ORIENTATION);

        int targetWidth = mViewportWidth;
        int targetHeight = mViewportHeight;
        // The sensor is rotated 90 or 270 degrees from the view, so the target width and height
        // swap.
        if (90 == sensorOrientation || 270 == sensorOrientation) {
            targetWidth = mViewportHeight;
            targetHeight = mViewportWidth;
        }

        float focusX;
        float focusY;
        int scaleOrientation = sensorOrientation;
        float rw = targetWidth * 1.0f / mImageWidth;
        float rh = targetHeight * 1.0f / mImageHeight;
        // The larger scale fills the target and crops the overflow. With a 1080x2340 view at 90
        // degrees the target is 2340x1080; for a 1920x1080 image, rw = 1.21875 and rh = 1, so rate
        // = 1.21875 and the scaled image is 2340x1316.25.
        float rate = rw > rh ? rw : rh;
        float width = mImageWidth * rate;
        float height = mImageHeight * rate;
        float x, y;
        x = xRatio * mViewportWidth;
        y = yRatio * mViewportHeight;

        float imageX, imageY;

        // Rotates the view point into sensor orientation. In the example, a tap at the centre
        // (540, 1170) becomes focusX = 1170 and focusY = 1080 - 540 = 540.
        if (90 == scaleOrientation) {
            focusX = y;
            focusY = targetHeight - x;
        } else if (270 == scaleOrientation) {
            focusX = targetWidth - y;
            focusY = x;
        } else {
            // A portrait viewport swaps the axes on an unrotated sensor
            if (mViewportWidth < mViewportHeight) {
                float tmpX = x;
                x = y;
                y = targetHeight - tmpX;
            }
            focusX = x;
            focusY = y;
        }

        // Adds back half of the cropped overflow and undoes the scale: (1170 + 0) / 1.21875 = 960
        // and (540 + 118.125) / 1.21875 = 540, the centre of the 1920x1080 image.
        imageX = (float) (focusX + (width - targetWidth) * 0.5) / rate;
        imageY = (float) (focusY + (height - targetHeight) * 0.5) / rate;

        ArCameraLog.log(TAG, "calcFocusPoint, imageX=" + imageX + ", imageY=" + imageY);

        // With no crop region set on the builder, the mapping uses Rect(0, 0, 1, 1).
        Rect cropRegion = mPreviewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        if (cropRegion == null) {
            cropRegion = new Rect(0, 0, 1, 1);
        }

        ArCameraLog.log(TAG,
                "calcFocusPoint, cropRegion=" + cropRegion.left + ", " + cropRegion.top + ", "
                        + cropRegion.right + ", " + cropRegion.bottom);

        rate = 1;
        float offsetX = 0;
        float offsetY = 0;
        int cropWidth = cropRegion.width();
        int cropHeight = cropRegion.height();
        int h = mImageHeight;
        int w = mImageWidth;
        // Fits the image inside the crop and centres it on the spare axis. For a 4000x3000 crop
        // and a 1920x1080 image, 1080*4000 is not greater than 1920*3000, so rate = 4000/1920 ≈
        // 2.083 and offsetY = (3000 - 2250) / 2 = 375, which maps (960, 540) to (2000, 1500).
        if (h * cropWidth > w * cropHeight) {
            rate = 1.0f * cropHeight / h;
            offsetX = (cropWidth - w * rate) / 2.0f;
        } else {
            rate = 1.0f * cropWidth / w;
            offsetY = (cropHeight - h * rate) / 2.0f;
        }

        float crx, cry;

        crx = imageX * rate + offsetX + cropRegion.left;
        cry = imageY * rate + offsetY + cropRegion.top;
        ArCameraLog.log(TAG, "calcFocusPoint, cropX=" + crx + ", cropY=" + cry);

        Rect rect = new Rect();
        // A box of 5% of the crop size on each side, clamped to [0, crop width] and [0, crop
        // height]; in the example it is (1800, 1350, 2200, 1650).
        rect.left = clamp((int) (crx - cropRegion.width() * 0.05), 0, cropRegion.width());
        rect.right = clamp((int) (crx + cropRegion.width() * 0.05), 0, cropRegion.width());
        rect.top = clamp((int) (cry - cropRegion.height() * 0.05), 0, cropRegion.height());
        rect.bottom = clamp((int) (cry + cropRegion.height() * 0.05), 0, cropRegion.height());

        ArCameraLog.log(TAG,
                "setFocusAreas, rect=" + rect.left + ", " + rect.top + ", " + rect.right + ", "
                        + rect.bottom);

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS,
                new MeteringRectangle[] {new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX)});
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS,
                new MeteringRectangle[] {new MeteringRectangle(rect, MeteringRectangle.METERING_WEIGHT_MAX)});

        // A single capture with AF mode AUTO and the trigger set to START runs one focus scan on
        // the new regions.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE,
                CaptureRequest.CONTROL_MODE_AUTO);
        // 触发对焦
        mPreviewRequestBuilder
                .set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_AUTO);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_START);

        // The tag stays on the builder, so later requests built from it carry it as well.
        mPreviewRequestBuilder.setTag("FOCUS_TAG");

        try {
            CameraCaptureSession.CaptureCallback callback =
                    new CameraCaptureSession.CaptureCallback() {

                        @Override
                        public void onCaptureCompleted(CameraCaptureSession session,
                                CaptureRequest request, TotalCaptureResult result) {
                            // Completion clears the in-flight guard; a tagged result puts the AF
                            // trigger back to idle and restarts the repeating preview from the
                            // updated builder.
                            mIsFocusProcessing = false;
                            if (request.getTag() == "FOCUS_TAG") {
                                // 重置自动对焦状态

                                mPreviewRequestBuilder
                                        .set(CaptureRequest.CONTROL_AF_TRIGGER,
                                                CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                                runPreview();
                            }
                        }

                        @Override
                        public void onCaptureFailed(CameraCaptureSession session,
                                CaptureRequest request, CaptureFailure failure) {
                            // On failure the guard is cleared and the preview restarted without
                            // changing the trigger.
                            mIsFocusProcessing = false;
                            runPreview();
                        }
                    };
            // Any failure to submit, including a null session, returns before the in-flight flag
            // and the frame counter are set.
            mCaptureSession.capture(mPreviewRequestBuilder.build(), callback, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }

        mIsFocusProcessing = true;
        // mPreviewCallback counts completed frames from here and puts the triggers back to idle
        // after 300.
        mFrameElapsedToResetFocus = 0;
    }

    /**
     * Asks CameraConfigManager for a camera matching the direction and quality, and creates the
     * two-image YUV reader at its output size; the reader is left null when the manager reports a
     * zero size.
     */
    private void setupCameraConfig(int direction) {
        mCameraConfigManager.updateCameraConfig(direction, mCameraQuality);
        mCameraDirection = direction;

        mCharacteristics = mCameraConfigManager.getCameraCharacteristics();
        mCameraId = mCameraConfigManager.getCameraId();

        if (mCharacteristics == null) {
            ArCameraLog.log("setupCameraConfig: mCharacteristics is null");
            return;
        }

        mImageWidth = mCameraConfigManager.getCamera2Width();
        mImageHeight = mCameraConfigManager.getCamera2Height();

        if (mImageWidth != 0 && mImageHeight != 0) {
            mPreviewImageReader = ImageReader.newInstance(mImageWidth,
                    mImageHeight, ImageFormat.YUV_420_888, 2);
            ArCameraLog.log(TAG,
                    String.format("Camera config: %dx%d", mImageWidth, mImageHeight));
        }
    }

    /**
     * Sets AF off when the device lists no modes or only OFF, and otherwise prefers
     * continuous-picture AF over AUTO; mAutoFocus then decides whether startCapture locks focus
     * first.
     */
    private void updateAutoFocus() {
        if (mCharacteristics == null) {
            ArCameraLog.log("updateAutoFocus mCharacteristics is null");
            return;
        }
        if (mPreviewRequestBuilder == null) {
            ArCameraLog.log("updateAutoFocus mPreviewRequestBuilder is null");
            return;
        }
        int[] modes = mCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        // Auto focus is not supported
        if (modes == null || modes.length == 0 ||
                (modes.length == 1 && modes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF)) {
            mAutoFocus = false;
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_OFF);
        } else {
            if (contains(modes, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)) {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            } else {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_AUTO);
            }
        }
    }

    /**
     * Capture a still picture into the preview image reader.
     */
    public void captureStillPicture() {
        // Plays the shutter sound and sends one still capture into the preview reader, copying the
        // preview's AF mode and crop region so focus and zoom match what was shown.
        try {
            mMediaActionSound.play(MediaActionSound.SHUTTER_CLICK);
            CaptureRequest.Builder captureRequestBuilder =
                    mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);

            captureRequestBuilder.addTarget(mPreviewImageReader.getSurface());
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    mPreviewRequestBuilder.get(CaptureRequest.CONTROL_AF_MODE));

            // Still-capture flash mapping: ON and TORCH both light the flash as a torch during the
            // capture, AUTO and RED_EYE leave it to AE auto-flash, and OFF turns it off.
            switch (mFlashMode) {
                case CAMERA_FLASH_MODE_OFF: {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON);
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_OFF);
                    break;
                }
                case CAMERA_FLASH_MODE_ON: {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON);
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_TORCH);
                    break;
                }
                case CAMERA_FLASH_MODE_AUTO: {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    break;
                }
                case CAMERA_FLASH_MODE_TORCH: {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON);
                    captureRequestBuilder.set(CaptureRequest.FLASH_MODE,
                            CaptureRequest.FLASH_MODE_TORCH);
                    break;
                }
                case CAMERA_FLASH_MODE_RED_EYE: {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    break;
                }
                default:
                    break;
            }

            captureRequestBuilder
                    .set(CaptureRequest.SCALER_CROP_REGION,
                            mPreviewRequestBuilder
                                    .get(CaptureRequest.SCALER_CROP_REGION));

            if (mCaptureSession != null) {
                // The repeating preview stops so the capture is not mixed with preview requests;
                // unlockFocus starts the preview again after the capture completes or fails.
                mCaptureSession.stopRepeating();

                mCaptureSession.capture(captureRequestBuilder.build(),
                        new CameraCaptureSession.CaptureCallback() {
                            @Override
                            public void onCaptureCompleted(CameraCaptureSession session,
                                    CaptureRequest request,
                                    TotalCaptureResult result) {
                                // Flags the next frame read from the reader as the captured
                                // picture.
                                mCaptureAvailable.set(true);

                                unlockFocus();
                            }

                            @Override
                            public void onCaptureFailed(CameraCaptureSession session,
                                    CaptureRequest request, CaptureFailure failure) {
                                unlockFocus();
                            }
                        }, null);

            } else {
                ArCameraLog.log(TAG, "can't captureStillPicture, captureSession is null");
            }
        } catch (Throwable exp) {
            ArCameraLog.log(Log.getStackTraceString(exp));
        }
    }

    /**
     * 检查摄像头状态，如果已经打开但未运行，则执行resume操作
     */
    public boolean checkAndExecuteResume() {
        // Returns true when the camera is running or the preview has restarted, and false when the
        // camera is not open or the session is not ready; in the not-ready case onReady does the
        // resume later.
        ArCameraLog.log(TAG, "start checkAndExecuteResume");


        if (openCameraStatus != OPEN_CAMERA_SUCCESS) {

            ArCameraLog.log(TAG, "Camera is not opened");


            return false;
        }

        if (!mIsPaused.get()) {

            ArCameraLog.log(TAG, "Camera is not paused");

            return true;
        }

        if (!mCaptureSessionIsReady.get()) {

            ArCameraLog.log(TAG, "resume Camera capture session is closed");

            // mIsPaused stays true until onReady runs the deferred preview and clears it.
            mNeedSessionResume = true;

            return false;
        }
        try {
            // 重新开始预览
            runPreview();
            mIsPaused.set(false);

            ArCameraLog.log(TAG, "Camera preview resumed");

            return true;
        } catch (Throwable throwable) {
            ArCameraLog.log("Failed to resume camera: " + throwable.getMessage());
            recordLog("Failed to resume camera: " + Log.getStackTraceString(throwable));
            return false;
        }
    }

    @Override
    public void close() {
        closeCamera();
    }

    @Override
    public void focusOnPoint(float x, float y) {
        try {
            ArCameraLog.log(TAG, "focusOnPoint: x=" + x + ", y=" + y);
            // 更新mPreviewRequestBuilder中对焦区域
            setFocusAreas(x, y);
        } catch (Throwable exp) {
            ArCameraLog.log(Log.getStackTraceString(exp));
            recordLog(Log.getStackTraceString(exp));
        }
    }

    public float getFovy() {
        return mFovy;
    }

    @Override
    public boolean isOpened() {
        return openCameraStatus == OPEN_CAMERA_SUCCESS && !mIsPaused.get();

    }

    /**
     * Releases the shutter sound before closing the camera; captureStillPicture cannot play it
     * afterwards.
     */
    public void onDestroy() {
        ArCameraLog.log(TAG, "onDestroy");

        if (mMediaActionSound != null) {
            mMediaActionSound.release();
            mMediaActionSound = null;
        }

        closeCamera();
    }

    /**
     * Takes the current zoom as the base for the gesture and clears any built-up delta.
     */
    public void onPinBegin(int x, int y, float outSpan) {
        mPinValue = outSpan;
        mDeltaCount = 0;
        mCurrentPinZoom = mCurrentZoom;
        ArCameraLog.log(TAG, "onPinBegin: " + x + ", " + y + ", " + outSpan);
    }

    public void onPinEnd(int x, int y, float outSpan) {
        mPinValue = outSpan;
        mDeltaCount = 0;
        mCurrentPinZoom = mCurrentZoom;
        ArCameraLog.log(TAG, "onPinEnd: " + x + ", " + y + ", " + outSpan);
    }

    /**
     * Adds up pinch deltas in one direction and applies a zoom step only when the sum passes 0.8;
     * negative deltas zoom in. For example, from zoom 1.0 two deltas of -0.5 sum to -1.0, so the
     * zoom becomes 1.0 + 1.0/20 = 1.05, clamped to [1, mCameraMaxZoom].
     */
    public void onPinUpdating(int x, int y, float delta) {
        if (delta < 0) {
            if (!mIsZoomIn) {
                mDeltaCount = 0;
            }
            mIsZoomIn = true;
        } else {
            if (mIsZoomIn) {
                mDeltaCount = 0;
            }
            mIsZoomIn = false;
        }
        mDeltaCount += delta;

        if (Math.abs(mDeltaCount) <= 0.8) {
            return;
        }

        mPinValue += mDeltaCount;
        // 调高画面放大倍数
        float ocurrentZoom = mCurrentPinZoom;
        ocurrentZoom -= mDeltaCount / 20;
        ocurrentZoom = clampFloat(ocurrentZoom, DEFAULT_ZOOM_FACTOR, this.mCameraMaxZoom);
        // The base moves forward with each applied step, so steps add up across one gesture.
        mCurrentPinZoom = ocurrentZoom;

        ArCameraLog.log(TAG,
                "ocurrentZoom=" + ocurrentZoom + ", maxZoom=" + this.mCameraMaxZoom);

        setZoom(ocurrentZoom);

        mDeltaCount = 0;
    }

    @Override
    public void open(int type, int imageWidth, int imageHeight,
            int quality) {
        mViewportWidth = imageWidth;
        mViewportHeight = imageHeight;
        mCameraQuality = quality;
        ArCameraLog.log(TAG, "open: cameraType=" + type + "  imageWidth=" + imageWidth + "  imageHeight=" + imageHeight + "  cameraQuality=" + quality);
        openCamera(type);
    }

    @Override
    public void pause() {
        ArCameraLog.log(TAG, "start pause()");


        if (openCameraStatus != OPEN_CAMERA_SUCCESS) {

            ArCameraLog.log(TAG, "Camera is not opened");


            return;
        }

        if (mIsPaused.get()) {

            ArCameraLog.log(TAG, "Camera is already paused");

            return;
        }

        if (!mCaptureSessionIsReady.get()) {
            ArCameraLog.log(TAG, "Camera capture session is closed");
            return;
        }
        try {
            if (mCaptureSession != null) {
                mCaptureSession.stopRepeating();
                mIsPaused.set(true);
                ArCameraLog.log(TAG, "Camera preview paused");
            }
        } catch (Throwable throwable) {
            ArCameraLog.log("Failed to pause camera: " + throwable.getMessage());
            recordLog("Failed to pause camera: " + Log.getStackTraceString(throwable));
        }
    }

    @Override
    public ImageInfo readImageInfo() {
        try {
            processImageData(mPreviewImageReader, mCaptureAvailable.get());
            return mImageInfo;
        } catch (Throwable exp) {
            sendErrorEvent();
            ArCameraLog.log(Log.getStackTraceString(exp));
            recordLog(Log.getStackTraceString(exp));
            return null;
        }
    }

    @Override
    public void setCamera(int type) {
        ArCameraLog
                .log(TAG, " setCamera: type=" + type);


        open(type, mImageWidth, mImageHeight, mCameraQuality);
    }

    /**
     * Does nothing when the mode is unchanged or the session is not ready, and then the mode is
     * not stored; if the new repeating request fails, the previous mode is put back.
     */
    public void setFlash(int mode) {
        if (mFlashMode == mode) {
            return;
        }
        if (!mCaptureSessionIsReady.get()) {
            ArCameraLog.log(TAG, "setFlash :Camera capture session is closed");
            return;
        }
        int lastFlashMode = mFlashMode;
        mFlashMode = mode;
        if (mPreviewRequestBuilder != null) {
            updateFlash();
            if (mCaptureSession != null) {
                try {
                    mCaptureSession
                            .setRepeatingRequest(mPreviewRequestBuilder.build(), mPreviewCallback,
                                    null);
                } catch (CameraAccessException e) {
                    mFlashMode = lastFlashMode;
                }
            }
        }
    }

    @Override
    public void setFlashMode(int type) {
        setFlash(type);
    }

    /**
     * Takes a zoom factor between 1 and mCameraMaxZoom, as onPinUpdating passes; an unchanged
     * value or a session that is not ready leaves mCurrentZoom as it was.
     */
    public void setZoom(float percentage) {
        try {
            if (mCurrentZoom == percentage) {
                return;
            }
            if (!mCaptureSessionIsReady.get()) {
                ArCameraLog.log(TAG, "setZoom :Camera capture session is closed");
                return;
            }
            float lastScale = mCurrentZoom;
            mCurrentZoom = percentage;
            if (mCaptureSession != null) {
                updateZoom();
                try {
                    mCaptureSession
                            .setRepeatingRequest(mPreviewRequestBuilder.build(), mPreviewCallback,
                                    null);
                } catch (CameraAccessException e) {
                    // Restores the previous factor, although the builder already holds the new
                    // crop region.
                    mCurrentZoom = lastScale;
                    ArCameraLog.log("Failed to set zoom. message=" + e.getMessage());
                }
            }
        } catch (Exception e) {
            // In debug builds failures are thrown again; otherwise they are only logged.
            if (DebugConstant.DEBUG) {
                throw new RuntimeException(e);
            } else {
                recordLog(Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void startCapture() {
        ArCameraLog.log(TAG, "takePicture start");


        if (mAutoFocus) {
            lockFocus();
        } else {
            captureStillPicture();
        }
    }

    /**
     * After a still capture: one capture with the AF trigger set to CANCEL releases the lock, AF
     * and flash settings are restored, the trigger goes back to idle and the repeating preview
     * restarts.
     */
    public void unlockFocus() {
        if (mCaptureSession == null) {
            ArCameraLog.log("can't unlockFocus, captureSession is null");
            return;
        }
        if (mPreviewRequestBuilder == null) {
            ArCameraLog.log("unlockFocus mPreviewRequestBuilder is null");
            return;
        }
        if (!mCaptureSessionIsReady.get()) {
            ArCameraLog.log(TAG, "unlockFocus :Camera capture session is closed");
            return;
        }
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
        try {
            // Reset the auto-focus trigger
            mCaptureSession.capture(mPreviewRequestBuilder.build(), mPreviewCallback,
                    null);
            updateAutoFocus();
            updateFlash();
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), mPreviewCallback,
                    null);
            // Back in PREVIEW, process ignores results until the next lockFocus.
            mPreviewCallback.setState(PictureCaptureCallback.STATE_PREVIEW);
        } catch (CameraAccessException e) {
            // Ignore
        }
    }

    /**
     * Preview-side flash mapping: only TORCH keeps the light on during preview, ON and the auto
     * modes keep the flash off, and captureStillPicture chooses the flash for the picture itself.
     */
    public void updateFlash() {
        if (mPreviewRequestBuilder == null) {
            ArCameraLog.log("updateFlash mPreviewRequestBuilder is null");
            return;
        }
        switch (mFlashMode) {
            case CAMERA_FLASH_MODE_OFF: {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
                break;
            }
            case CAMERA_FLASH_MODE_ON: {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
                break;
            }
            case CAMERA_FLASH_MODE_AUTO: {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
                break;
            }
            case CAMERA_FLASH_MODE_TORCH: {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_TORCH);
                break;
            }
            case CAMERA_FLASH_MODE_RED_EYE: {
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Turns on auto white balance only when the device lists it; otherwise the builder keeps the
     * template's setting.
     */
    public void updateWhiteBalance() {
        if (mCharacteristics == null) {
            ArCameraLog.log("updateWhiteBalance mCharacteristics is null");
            return;
        }
        int[] modes = mCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        if (contains(modes,
                CaptureRequest.CONTROL_AWB_MODE_AUTO)) {
            if (mPreviewRequestBuilder == null) {
                ArCameraLog.log("updateWhiteBalance mPreviewRequestBuilder is null");
                return;
            }
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE,
                    CameraCharacteristics.CONTROL_AWB_MODE_AUTO);
        }
    }

    /**
     * Converts mCurrentZoom into a crop region on the builder; the change applies when the caller
     * next builds the repeating request.
     */
    public void updateZoom() {
        if (!isSupportZoom) {
            return;
        }
        if (mCharacteristics == null) {
            ArCameraLog.log("updateZoom mCharacteristics is null");
            return;
        }
        if (mPreviewRequestBuilder == null) {
            ArCameraLog.log("updateZoom mPreviewRequestBuilder is null");
            return;
        }
        float currentZoom = (this.mCurrentZoom);
        float maxZoom = this.mCameraMaxZoom;
        // (currentZoom-1)/(max-1) * (max-1) + 1 returns currentZoom. For example, with max 4
        // and current 2: percent 1/3, ratio 2. A factor of 1 gives ratio 1, the full array.
        float percent = (currentZoom - DEFAULT_ZOOM_FACTOR) / (maxZoom - DEFAULT_ZOOM_FACTOR);
        // percent [0, 1]
        float ratio = percent * (maxZoom - DEFAULT_ZOOM_FACTOR) + DEFAULT_ZOOM_FACTOR;
        // getZoomRect returns null when the device reports no active array size, and then the crop
        // region is left as it was.
        Rect newRect = getZoomRect(ratio, maxZoom);
        if (newRect == null) {
            ArCameraLog.log("getZoomRect newRect is null");
            return;
        }
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION,
                newRect);
        ArCameraLog.log(TAG, "applyZoom, newRect="
                + newRect.left + ", " + newRect.top + ", " + newRect.right + ", "
                + newRect.bottom);
    }

    /**
     * {@link CameraCaptureSession.CaptureCallback} to take a picture.
     */
    public abstract static class PictureCaptureCallback extends CameraCaptureSession.CaptureCallback {
        /**
         * The state machine for a still capture: process acts only in LOCKING, LOCKED, PRECAPTURE
         * and WAITING, and ignores PREVIEW and CAPTURING.
         */
        public static final int STATE_PREVIEW = 0;
        public static final int STATE_LOCKING = 1;
        public static final int STATE_LOCKED = 2;
        public static final int STATE_PRECAPTURE = 3;
        public static final int STATE_WAITING = 4;
        public static final int STATE_CAPTURING = 5;
        /**
         * Starts at 0, which is STATE_PREVIEW, so results are ignored until setState is called.
         */
        private int mState;

        /**
         * Partial results are processed as well, so AF and AE changes can move the state before
         * the full result arrives.
         */
        @Override
        public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request,
                CaptureResult partialResult) {
            process(partialResult);
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                TotalCaptureResult result) {
            // The state machine runs before the subclass's per-frame handling.
            process(result);
            onCaptureFinished(session, request, result);
        }

        public abstract void onCaptureFinished(CameraCaptureSession session,
                CaptureRequest request, TotalCaptureResult result);

        /**
         * Advances the sequence using the AF and AE states in a result; a null result or a missing
         * key leaves the state unchanged unless the branch accepts null.
         */
        private void process(CaptureResult result) {
            if (result == null) {
                ArCameraLog.log(TAG, "process: result is null");
                return;
            }

            switch (mState) {
                case STATE_LOCKING: {
                    Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (af == null) {
                        break;
                    }
                    // Once AF has locked, focused or not, a reported AE state that is not
                    // converged needs a precapture; a converged or unreported AE goes straight to
                    // capture.
                    if (af == CaptureRequest.CONTROL_AF_STATE_FOCUSED_LOCKED
                            || af == CaptureRequest.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                        if (ae != null && ae
                                != CaptureRequest.CONTROL_AE_STATE_CONVERGED) {
                            setState(STATE_LOCKED);
                            onPrecaptureRequired();
                        } else {
                            setState(STATE_CAPTURING);
                            onReady();
                        }
                    }
                    break;
                }
                case STATE_LOCKED: {
                    onPrecaptureRequired();
                    break;
                }
                case STATE_PRECAPTURE: {
                    Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Proceeds once AE has converged, needs flash, is running precapture or is not
                    // reported.
                    if (ae == null
                            || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED
                            || ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED
                            || ae == CaptureRequest.CONTROL_AE_STATE_PRECAPTURE) {
                        setState(STATE_CAPTURING);
                        onReady();
                    }
                    break;
                }
                case STATE_WAITING: {
                    Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Proceeds once AE is no longer in PRECAPTURE, or is not reported.
                    if (ae == null || ae != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
                        setState(STATE_CAPTURING);
                        onReady();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Sets the state with a plain write; callers choose it before sending the request whose
         * results should be handled under it.
         */
        public void setState(int state) {
            ArCameraLog.log(TAG, "setState: state=" + state);


            mState = state;
        }

        /**
         * Called when it is ready to take a still picture.
         */
        public abstract void onReady();

        /**
         * Called when it is necessary to run the precapture sequence.
         */
        public abstract void onPrecaptureRequired();
    }
}
