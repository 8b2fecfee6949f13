/*
 * Java side of a native AR engine. The constructor creates a native handle (mShadow) that every
 * instance call passes back, mounts an ARContainerLayout in the given parent and registers
 * lifecycle callbacks on the activity's application. Work is gated on a render surface:
 * initCommand defers loading and sendCommand queues commands until onSurfaceCreated supplies one,
 * and then the deferred load, the activation and the queued commands run in that order. active and
 * deactive toggle native activation together with a gravity-sensor listener whose readings become
 * one of four device orientations sent to native code. Touch gestures are forwarded with y flipped
 * against the stored viewport height, and destroy tears down native state before the views and
 * camera are released in a native callback.
 */
package com.amap.jni.ar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;

import com.amap.api.services.support.CommandRecord;
import com.amap.api.services.support.LogUtil;
import com.amap.jni.ar.camera.AMapARCustomCamera;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * AR 引擎的 JNI 层
 */
public class AMapAREngine {

    private static final String TAG = "amapar.android";
    /**
     * Shared with the native load. Its surface field is kept current by the surface callbacks and
     * decides whether commands run now or are queued.
     */
    private final AMapARInitParams mInitParams;

    private static final int FILTER_COUNT_VALUE = 2;
    private static final float FILTER_PORT = 0.08f;
    private static final float FILTER_LAND = 0.2f;
    private static final int DEVICE_ORIENTATION_PORTRAIT = 0;
    private static final int DEVICE_ORIENTATION_PORTRAIT_UPSIDEDOWN = 1;
    private static final int DEVICE_ORIENTATION_LANDSCAPE_LEFT = 2;
    private static final int DEVICE_ORIENTATION_LANDSCAPE_RIGHT = 3;

    private static final int ACTIVITY_STATE_PRE_CREATED = 8;
    private static final int ACTIVITY_STATE_CREATED = 1;
    private static final int ACTIVITY_STATE_STARTED = 2;
    private static final int ACTIVITY_STATE_RESUMED = 3;
    private static final int ACTIVITY_STATE_PAUSED = 4;
    private static final int ACTIVITY_STATE_PRE_PAUSED = 5;
    private static final int ACTIVITY_STATE_PRE_STOPPED = 6;
    private static final int ACTIVITY_STATE_PRE_RESUMED = 7;
    private static final int ACTIVITY_STATE_DESTROYED = 9;

    private SensorManager mSensorManager = null;

    private AMapARCustomCamera mCustomCamera = null;

    /**
     * Native engine handle from nativeCreate. It is passed to every instance native call and is
     * set to 0 only inside the destroy callback.
     */
    private long mShadow;

    private static final String COMMAND_ACTIVE = "active";
    private static final String COMMAND_DEACTIVE = "deactive";

    private final static int CAMERA_BACK = 1;
    private final static int CAMERA_FRONT = 2;

    /**
     * Returns true as soon as any camera reported by the camera service faces the requested way: 1
     * means back, CAMERA_FRONT (2) means front, and any other value never matches. Returns false
     * when there is no live top activity, when there is no camera service, or when querying
     * throws.
     */
    public static boolean isCameraTypeSupport(int cameraType) {
        Activity currLaunchActivity = AMapAppGlobal.getTopActivity();
        if (currLaunchActivity == null || currLaunchActivity.isFinishing() || currLaunchActivity.isDestroyed()) {
            return false;
        }

        CameraManager manager = (CameraManager) currLaunchActivity.getSystemService(Context.CAMERA_SERVICE);
        if (manager==null){
            return false;
        }
        try {
            for (String cameraId : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
                LogUtil.log(TAG, "judge isCameraTypeSupport  cameraId : " + cameraId + " , facing : " + facing + " , cameraType : " + cameraType);
                if(facing !=null  && ((1 == cameraType && facing == CameraCharacteristics.LENS_FACING_BACK)||
                        (AMapAREngine.CAMERA_FRONT == cameraType && facing == CameraCharacteristics.LENS_FACING_FRONT))){
                    // 表示存在该摄像头
                    LogUtil.log(TAG, "select: cameraId : " + cameraId + " , facing : " + facing + " , cameraType : " + cameraType);
                    return true;

                }
            }
        } catch (Throwable e) {
            LogUtil.log(Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Uses the same live top-activity check as above; whether AR is available for the camera type
     * is decided in native code.
     */
    public static boolean isARSupport(int cameraType) {
        Activity currLaunchActivity = AMapAppGlobal.getTopActivity();
        if (currLaunchActivity == null || currLaunchActivity.isFinishing() || currLaunchActivity.isDestroyed()) {
            return false;
        }
        return nativeIsArSessionAvailable(currLaunchActivity, cameraType);
    }

    /**
     * Returns early, without calling native code, when no live top activity exists.
     */
    public static String getARSupportInfo() {
        LogUtil.log(TAG, "start getARSupportInfo");
        Activity currLaunchActivity = AMapAppGlobal.getTopActivity();
        if (currLaunchActivity == null || currLaunchActivity.isFinishing() || currLaunchActivity.isDestroyed()) {
            return "";
        }

        String ret = nativeGetSupportInfo(currLaunchActivity);
        LogUtil.log(TAG, "ARSupportInfo:" + ret);
        return ret;
    }

    /**
     * AR SDK的版本。
     */
    public static String getAMapARSDKVersion() {
        return nativeGetAMapARSdkVersion();
    }

    /**
     * Held weakly. Lifecycle events are matched against it by identity, so once it is cleared by
     * destroy or collected, no event matches and unregistering does nothing.
     */
    private WeakReference<Activity> mActivityRef;
    private ARContainerLayout mRenderLayout;

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks;
    /**
     * This flag makes register and unregister idempotent, so both the destroyed callback and
     * destroy can call unregister.
     */
    private boolean mIsActivityLifecycleRegistered = false;

    /**
     * Same as the three-argument constructor with same-layer texture rendering enabled.
     */
    public AMapAREngine(ViewGroup parent, long vm) {
        this(parent, vm, true);
    }

    /**
     * The parent's context must be an Activity: it is cast for the init params and the lifecycle
     * reference, and a non-Activity context throws ClassCastException. No surface exists yet, so
     * initCommand and sendCommand defer their work until onSurfaceCreated.
     */
    public AMapAREngine(ViewGroup parent, long vm, boolean sameLayerTextureRendering) {
        mRenderLayout = new ARContainerLayout(parent.getContext(), this);
        parent.addView(mRenderLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRenderLayout.attachRenderView(sameLayerTextureRendering);

        mSensorManager = (SensorManager) parent.getContext().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        mShadow = nativeCreate();
        mInitParams = new AMapARInitParams();
        mInitParams.contextId = vm;
        mInitParams.activity = (Activity) parent.getContext();
        mInitParams.surface = null;

        mCustomCamera = new AMapARCustomCamera(parent.getContext());
        mInitParams.customCamera = mCustomCamera;

        // Store activity reference for lifecycle management
        mActivityRef = new WeakReference<>((Activity) mInitParams.activity);
        
        // Initialize activity lifecycle callbacks
        initActivityLifecycleCallbacks();
        // Register activity lifecycle callbacks
        registerActivityLifecycleCallbacks();
    }

    /**
     * Only resume and pre-pause of the engine's own activity reach native code, as states 3 and 5;
     * the other callbacks are empty. The platform delivers pre-pause callbacks only from API level
     * 29, so on older devices the pause is never forwarded.
     */
    private void initActivityLifecycleCallbacks() {
        mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Activity engineActivity = mActivityRef != null ? mActivityRef.get() : null;
                // The identity comparison ignores events from other activities in the same
                // application.
                if (engineActivity == activity) {
                    LogUtil.log(TAG, "Activity resumed, calling active()");
                    nativeActivityLifecycleChanged(mShadow, engineActivity, ACTIVITY_STATE_RESUMED);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Activity engineActivity = mActivityRef != null ? mActivityRef.get() : null;
                if (engineActivity == activity) {
                    LogUtil.log(TAG, "Activity destroyed, unregistering lifecycle callbacks");
                    // Destroying the engine's activity only detaches these callbacks; the native
                    // engine is unloaded by destroy, not here.
                    unregisterActivityLifecycleCallbacks();
                }
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                Activity engineActivity = mActivityRef != null ? mActivityRef.get() : null;
                if (engineActivity == activity) {
                    LogUtil.log(TAG, "Activity pre paused, calling deactive()");
                    nativeActivityLifecycleChanged(mShadow, engineActivity, ACTIVITY_STATE_PRE_PAUSED);
                }
            }

            @Override
            public void onActivityPostResumed(Activity activity) {
            }
        };
    }

    /**
     * Registers once, and only while the activity is still reachable; otherwise the flag stays
     * false and a later call could retry.
     */
    private void registerActivityLifecycleCallbacks() {
        if (!mIsActivityLifecycleRegistered && mActivityLifecycleCallbacks != null) {
            Activity activity = mActivityRef != null ? mActivityRef.get() : null;
            if (activity != null && activity.getApplication() != null) {
                activity.getApplication().registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
                mIsActivityLifecycleRegistered = true;
                LogUtil.log(TAG, "Activity lifecycle callbacks registered");
            }
        }
    }

    /**
     * If the activity has already been collected, the callbacks cannot be removed here and the
     * flag stays true.
     */
    private void unregisterActivityLifecycleCallbacks() {
        if (mIsActivityLifecycleRegistered && mActivityLifecycleCallbacks != null) {
            Activity activity = mActivityRef != null ? mActivityRef.get() : null;
            if (activity != null && activity.getApplication() != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
                mIsActivityLifecycleRegistered = false;
                LogUtil.log(TAG, "Activity lifecycle callbacks unregistered");
            }
        }
    }

    /**
     * True between a successful active and the next deactive; it turns repeated calls of either
     * into no-ops.
     */
    private boolean mIsActive = false;
    /**
     * Set when initCommand arrives before a surface exists. onSurfaceCreated consumes it and
     * always clears it.
     */
    private boolean mNeedInitBySurfaceUnInit = false;
    /**
     * Set once nativeLoad has run; queued commands are replayed only after this.
     */
    private boolean mIsLoaded = false;

    /**
     * Last viewport from setViewport. processCommand reapplies it before every command, and
     * gestures use the height to flip y; onSurfaceChanged does not update these fields.
     */
    private int mSurfaceHeight = 0;
    private int mSurfaceWidth = 0;
    private int mX = 0;
    private int mY = 0;


    /**
     * Stores the config in the init params so that a deferred load still uses it; if a surface is
     * already present, the engine loads immediately.
     */
    public void initCommand(String configParams) {
        mInitParams.configParams = configParams;
        if (mInitParams.surface == null) {
            mNeedInitBySurfaceUnInit = true;
            LogUtil.log(TAG, "surface is null");
        } else {
            LogUtil.log(TAG, "initCommand params " + configParams);
            startInit();
        }
    }

    /**
     * Loads with the current init params, then reapplies the stored size at the origin only if
     * both dimensions are nonzero. For example, after setViewport(10, 20, 1080, 1920) it sends 0,
     * 0, 1080, 1920.
     */
    private void startInit() {
        LogUtil.log(TAG, "nativeLoad");
        nativeLoad(mShadow, mInitParams);
        mIsLoaded = true;
        if (mSurfaceWidth != 0 && mSurfaceHeight != 0) {
            nativeSetViewPort(mShadow, 0, 0, mSurfaceWidth, mSurfaceHeight);
        }
    }

    /**
     * 激活AR能力，激活之后才有AR能力。
     *
     * @return 本次激活成功返回true；surface为空或已激活时返回false
     */
    public boolean active() {
        if (mInitParams.surface == null) {
            return false;
        }

        if (mIsActive) {
            return false;
        }
        mIsActive = true;
        LogUtil.log(TAG, "active");
        nativeActive(mShadow);
        activeSensor();
        return true;
    }

    /**
     * Gravity readings at normal delay drive handleGravityEvent. Devices without a gravity sensor
     * get no orientation updates.
     */
    private void activeSensor() {
        if (mSensorManager == null) {
            return;
        }

        Sensor gravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravitySensor != null) {
            mSensorManager.registerListener(mSensorListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 反激活AR
     *
     * @return 如果之前是ar状态则返回true，否则false
     */
    public boolean deactive() {
        if (!mIsActive) {
            return false;
        }
        mIsActive = false;
        LogUtil.log(TAG, "deactive");
        // The sensor stops before native deactivation, the reverse of the order in active.
        deactiveSensor();
        nativeDeactive(mShadow);
        return true;
    }

    private void deactiveSensor() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(mSensorListener);
        }
    }

    /**
     * 销毁AR，不能再使用了。
     */
    public void destroy() {
        // 先执行反激活操作
        deactive();
        // Unregister activity lifecycle callbacks
        unregisterActivityLifecycleCallbacks();
        mActivityRef = null;
        mActivityLifecycleCallbacks = null;

        // Unload runs before the asynchronous destroy, and mShadow stays valid until the callback
        // below zeroes it.
        nativeUnLoad(mShadow);
        
        // The views and the custom camera are released only when native code runs this runnable;
        // after that, native calls on this instance receive a zero handle.
        nativeDestroyWithCallback(mShadow, new Runnable() {
            @Override
            public void run() {
                try {
                    mShadow = 0;
                    if (mRenderLayout != null) {
                        // Destroy the container layout and its render views
                        mRenderLayout.destroy();
                        mRenderLayout = null;
                    }
                    if (mCustomCamera != null) {
                        mCustomCamera.onDestroy();
                        mCustomCamera = null;
                    }
                } catch (Exception e) {
                    // Cleanup errors are logged and not thrown back into the native caller.
                    LogUtil.log(TAG, "Error during cleanup: " + e.getMessage());
                }
            }
        });
    }

    /**
     * While no surface exists, the command is queued with its callback for replay in
     * onSurfaceCreated; otherwise it runs now.
     */
    public void sendCommand(String commandType, String commandParams, JsFunctionCallback callback, boolean isSync) {
        LogUtil.log(TAG, "sendCommand  commandType : " + commandType + " , commandParams : " + commandParams);
        if (mInitParams.surface == null) {
            commandRecords.add(new CommandRecord(commandType, commandParams, callback, isSync));
        } else {
            processCommand(commandType, commandParams, callback, isSync);
        }
    }

    /**
     * Reapplies the stored viewport first, then routes the command. The active and deactive
     * strings toggle activation locally, sync commands go to native code with a callback that
     * relays the native result string to the JS callback, and other commands are sent without a
     * reply. A sync command with a null callback is not sent at all.
     */
    private void processCommand(String commandType, String commandParams, JsFunctionCallback callback, boolean isSync) {
        setViewport(mX, mY, mSurfaceWidth, mSurfaceHeight);
        if (COMMAND_ACTIVE.equals(commandType)) {
            active();
        } else if (COMMAND_DEACTIVE.equals(commandType)) {
            deactive();
        } else if (isSync) {
            if (callback != null) {
                nativeSendARCommandWithCallback(mShadow, commandType, commandParams, new ARNativeCallback() {
                    @Override
                    public void onCommandCallback(String commandType, String commandParams) {
                        LogUtil.log(TAG, "onCommandCallback command : " + commandType + " , result : " + commandParams);
                        callback.callback(commandParams);
                    }
                });
            }
        } else {
            nativeSendCommand(mShadow, commandType, commandParams);
        }
    }

    /**
     * Each gesture method passes x unchanged and flips y to mSurfaceHeight - y, moving the origin
     * from top-left to bottom-left. With a height of 1920, a touch at y 100 reaches native code as
     * 1820; the height comes from the last setViewport.
     */
    public void onPanBegin(int x, int y, boolean primary) {
        LogUtil.log(TAG, "onPanBegin: " + x + ", " + y + ", " + primary);
        nativePanBegin(mShadow, x, mSurfaceHeight - y, primary);
    }

    public void onPanUpdating(int x, int y) {
        nativePanUpdating(mShadow, x, mSurfaceHeight - y);
    }

    public void onPanEnd(int x, int y) {
        LogUtil.log(TAG, "onPanEnd: " + x + ", " + y);
        nativePanEnd(mShadow, x, mSurfaceHeight - y);
    }

    public void onPinBegin(int x, int y, float span) {
        LogUtil.log(TAG, "onPinBegin: " + x + ", " + y + ", " + span);
        nativePinBegin(mShadow, x, mSurfaceHeight - y, span);
    }

    public void onPinUpdating(int x, int y, float span) {
        nativePinUpdating(mShadow, x, mSurfaceHeight - y, span);
    }

    public void onPinEnd(int x, int y, float span) {
        LogUtil.log(TAG, "onPinEnd: " + x + ", " + y + ", " + span);
        nativePinEnd(mShadow, x, mSurfaceHeight - y, span);
    }

    public void onSingleTapUp(int x, int y) {
        LogUtil.log(TAG, "onSingleTapUp: " + x + ", " + y);
        nativeSingleTapUp(mShadow, x, mSurfaceHeight - y);
    }

    /**
     * Native code is told about a surface only when the instance differs from the stored one. The
     * viewport is reset to the full size every time, without touching the stored viewport fields.
     */
    public void onSurfaceChanged(Surface texture, int width, int height) {
        if (mInitParams.surface != texture) {
            nativeOnSurfaceChanged(mShadow, texture);
            mInitParams.surface = texture;
        }

        nativeSetViewPort(mShadow, 0, 0, width, height);
    }

    private final List<CommandRecord> commandRecords = new ArrayList<>();

    /**
     * The deferred load and the activation happen only if initCommand ran while the surface was
     * null; queued commands are replayed whenever the engine has been loaded.
     */
    public void onSurfaceCreated(Surface texture) {
        // Storing the surface first lets active and later sendCommand calls proceed.
        mInitParams.surface = texture;
        if (mNeedInitBySurfaceUnInit) {
            LogUtil.log(TAG, "onSurfaceCreated startInit");
            startInit();
            active();
        }
        if (mIsLoaded) {
            // Replays in arrival order. If the engine was never loaded, the queue is kept for a
            // later surface.
            for (CommandRecord commandRecord : commandRecords) {
                if (commandRecord == null) {
                    continue;
                }
                processCommand(commandRecord.commandType, commandRecord.commandParams, commandRecord.callback, commandRecord.isSync);
            }
            commandRecords.clear();
        }
        mNeedInitBySurfaceUnInit = false;
    }

    public void onSurfaceDestroy(Surface texture) {
        nativeOnSurfaceDestroy(mShadow, texture);
        // Clearing the surface makes later commands queue again and makes active return false.
        mInitParams.surface = null;
    }

    public Bitmap getBitmap() {
        // Returns null after the destroy callback has released the layout.
        if (mRenderLayout == null) {
            return null;
        }
        return mRenderLayout.getBitmap();
    }

    //用于自定义的camera
    public AMapARCustomCamera getCustomCamera() {
        // This is the same instance handed to native code through the init params; it is null
        // after the destroy callback.
        return mCustomCamera;
    }

    // 设置窗口具体大小
    public void setViewport(int x, int y, int width, int height) {
        mSurfaceHeight = height;
        mSurfaceWidth = width;
        mX = x;
        mY = y;
        LogUtil.log(TAG, "setViewport x : " + x + " , y : " + y + " , surfaceWidth : " + width + " , surfaceHeight : " + height);

        nativeSetViewPort(mShadow, x, y, width, height);
    }

    public void addEventReceiver(AMapAREventReceiver eventReceiver) {
        // Registered with the native engine directly, without waiting for a surface.
        nativeAddEventReceiver(mShadow, eventReceiver);
    }

    public void removeEventReceiver(AMapAREventReceiver eventReceiver) {
        nativeRemoveEventReceiver(mShadow, eventReceiver);
    }

    private native long nativeCreate();

    private native void nativeLoad(long shadow, AMapARInitParams params);

    private native void nativeUnLoad(long shadow);

    private native void nativeActive(long shadow);

    private native void nativeDeactive(long shadow);

    private static native void nativeSingleTapUp(long shadow, int x, int y);

    private static native void nativePanBegin(long shadow, int x, int y, boolean primary);

    private static native void nativePanUpdating(long shadow, int x, int y);

    private static native void nativePanEnd(long shadow, int x, int y);

    private static native void nativePinBegin(long shadow, int x, int y, float span);

    private static native void nativePinUpdating(long shadow, int x, int y, float span);

    private static native void nativePinEnd(long shadow, int x, int y, float span);

    private static native String nativeGetAMapARSdkVersion();

    private static native boolean nativeIsArSessionAvailable(Activity currLaunchActivity, int cameraType);

    private native void nativeAddEventReceiver(long shadow, AMapAREventReceiver eventReceiver);

    private native void nativeRemoveEventReceiver(long shadow, AMapAREventReceiver eventReceiver);


    private native void nativeSetViewPort(long shadow, int x, int y, int width, int height);

    private native void nativeSetOrientation(long shadow, int orientation);

    private native void nativeDestroy(long shadow);

    private native void nativeDestroyWithCallback(long shadow, Runnable callback);

    private native void nativeSendCommand(long shadow, String commandType, String commandParams);

    private native void nativeSendARCommandWithCallback(long shadow, String commandType, String commandParams, ARNativeCallback callback);

    private native void nativeOnSurfaceChanged(long shadow, Surface surface);

    private native void nativeOnSurfaceDestroy(long shadow, Surface texture);

    private native void nativeActivityLifecycleChanged(long shadow, Activity activity, int activityState);

    private static native String nativeGetSupportInfo(Activity activity);

    /**
     * Last orientation sent to native code. Because it starts at 0 (portrait), an initial portrait
     * reading is never sent.
     */
    private int mDeviceOrientation = 0;

    private final SensorEventListener mSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent != null && sensorEvent.sensor != null && sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
                handleGravityEvent(sensorEvent);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }
    };

    private void handleGravityEvent(SensorEvent sensorEvent) {

        // Negated gravity components: raw (0, 9.8, 0) with the device upright in portrait gives x
        // 0, y -9.8, z 0.
        float x = -sensorEvent.values[0];
        float y = -sensorEvent.values[1];
        float z = -sensorEvent.values[2];

        // Rotation of the device in the screen plane, in degrees; -1 when unknown.
        int rotationAngle = -1;

        // When the device lies nearly flat the rotation is not computed.
        if (4 * (x * x + y * y) >= z * z) {
            // Runs only when the in-plane component is at least half of |z|; raw (0, 0, 9.8) lying
            // flat fails and keeps -1. 57.29578 converts radians to degrees. Upright portrait
            // gives atan2(9.8, 0) = 90, so the angle is 0. Raw (-9.8, 0, 0) gives 0 degrees and an
            // angle of 90, while raw (9.8, 0, 0) gives 180 and -90, normalised to 270.
            float degrees = (float) Math.atan2(-y, x) * 57.29578f;
            rotationAngle = (int) (90 - Math.round(degrees));
            // These loops bring the angle into 0 to 359.
            while (rotationAngle >= 360) {
                rotationAngle -= 360;
            }
            while (rotationAngle < 0) {
                rotationAngle += 360;
            }
        }

        // The integer angle maps to LANDSCAPE_LEFT for 68 to 127, to upside-down for 128 to 232
        // and to LANDSCAPE_RIGHT for 233 to 292. Portrait stays for 0 to 67, for 293 to 359 and
        // for -1 (flat).
        int deviceOrientation = 0;
        if (67.5 < rotationAngle && rotationAngle < 127.5) {
            // 横屏正握点顺
            deviceOrientation = DEVICE_ORIENTATION_LANDSCAPE_LEFT;
        } else if (232.5 < rotationAngle && rotationAngle < 292.5) {
            // 横屏正握逆顺
            deviceOrientation = DEVICE_ORIENTATION_LANDSCAPE_RIGHT;
        } else if (127.5 <= rotationAngle && rotationAngle <= 232.5) {
            deviceOrientation = DEVICE_ORIENTATION_PORTRAIT_UPSIDEDOWN;
        }

        // Native code is called only when the orientation changes, so steady readings cause no
        // calls.
        if (deviceOrientation != mDeviceOrientation) {
            nativeSetOrientation(mShadow, deviceOrientation);
            mDeviceOrientation = deviceOrientation;
        }
    }
}
