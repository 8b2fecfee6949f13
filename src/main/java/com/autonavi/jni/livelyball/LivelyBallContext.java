/*
 * Wraps a native lively-ball rendering context that is held as a long handle. createContext first
 * runs a one-time static init: it checks that the cloud resource service exists and that the
 * native library is loaded, then passes app-level native handles to nativeInit. Only after that
 * does it create a context bound to a Surface. Each instance method forwards to native code only
 * while the handle is positive, so calls after destroy do nothing. Commands reach native code as a
 * command id plus a JSON string.
 */
package com.autonavi.jni.livelyball;

import android.view.Surface;

import com.amap.api.services.support.BundleServiceManager;
import com.amap.jni.app.InterfaceAppImpl;

import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

import unnamed.CloudResourceService;

@Keep
@KeepClassMembers
public class LivelyBallContext {

    private static final String TAG = "LivelyBallContext";

    private static final int COMMAND_SET_STATE = 1;
    private static final int COMMAND_SET_VOLUME = 3;

    private long mPtr;
    private volatile boolean mHasSetClearColor = false;
    private int mClearColor;

    public static LivelyBallContext createContext(long id, Surface surface) {
        // Returns null when init fails, so callers must check the result before using it.
        if (!init()) return null;

        long ptr = nativeCreateContext(id, surface);
        LivelyBallContext ball = new LivelyBallContext(ptr);
        logInfo("LivelyBallContext createContext, id: " + id + ", ptr: " + ptr + ", context: " + ball);

        return ball;
    }

    private LivelyBallContext(long ptr) {
        mPtr = ptr;
    }


    /**
     * Set only after nativeInit has run; an early failure leaves it false, so the next
     * createContext tries the whole init again.
     */
    private static boolean mInitialized = false;

    private static boolean init() {
        if (mInitialized) return true;

        CloudResourceService cloudResourceService = BundleServiceManager.Holder.INSTANCE.getBundleService(CloudResourceService.class);
        if (null == cloudResourceService) {
            logError("init error, cloudResourceService is null");
            return false;
        }

        boolean soPrepared = cloudResourceService.isSOLoaded("lively_ball", "liblively_ball.so");
        if (!soPrepared) {
            logError("init error, lively_ball is not loaded");
            return false;
        }

        /**
         * 初始化LivelyBall SO需要的context
         */
        InterfaceAppImpl appContext = InterfaceAppImpl.getInstance();
        long messageThreadFacotry = appContext.getMessageThreadFactory();
        long alcLog = appContext.getAlcLog();
        long dumpCrash = appContext.getDumpCrash();
        nativeInit(messageThreadFacotry, alcLog, dumpCrash);

        mInitialized = true;

        return true;
    }

    public void destroy() {
        // A handle of 0 means destroyed or never created; resetting it to 0 below makes a second
        // destroy a no-op.
        if (mPtr > 0) {
            logInfo("LivelyBallContext destroy: " + this + ", mPtr: " + mPtr);
            nativeDestroy(mPtr);
        }

        mPtr = 0;
    }

    public void doRender() {
        if (mPtr > 0) {
            logInfo("LivelyBallContext doRender: " + this + ", mPtr: " + mPtr);
            nativeDoRender(mPtr);
        }
    }

    public void onSizeChanged(int width, int height) {
        if (mPtr > 0) {
            logInfo("LivelyBallContext onSizeChanged: " + this + ", mPtr: " + mPtr + ", width: " + width + ", height: " + height);
            nativeOnSizeChanged(mPtr, width, height);
        }
    }

    public void setClearColor(int renderColor) {
        // The flag is needed because mClearColor starts at 0, which would otherwise match a first
        // request for 0 (transparent black) and skip it.
        if (mClearColor == renderColor && mHasSetClearColor) return;

        // Unpacks an ARGB int into 0..1 floats; for example 0x80FF0000 gives a = 128/255 ≈ 0.502,
        // r = 1, g = 0, b = 0. Native code receives them in r, g, b, a order.
        float a = ((renderColor >> 24) & 0xFF) / 255f;
        float r = ((renderColor >> 16) & 0xFF) / 255f;
        float g = ((renderColor >> 8) & 0xFF) / 255f;
        float b = ((renderColor) & 0xFF) / 255f;

        // The cache is updated only when the native call is made, so a color requested while the
        // handle is 0 is not treated as applied.
        if (mPtr > 0) {
            nativeSetClearColor(mPtr, r, g, b, a);
            mHasSetClearColor = true;
            mClearColor = renderColor;
        }
    }

    public void setInteractiveStatus(int interactState) {
        JSONObject interact = new JSONObject();
        try {
            interact.put("state", interactState);
        } catch (JSONException e) {
            // JSONException is wrapped as unchecked, so callers see a RuntimeException.
            throw new RuntimeException(e);
        }

        if (mPtr > 0) {
            nativeSendCommand(mPtr, COMMAND_SET_STATE, interact.toString());
        }
    }

    /**
     * JSONObject.put with a double throws for NaN or infinite values, and that surfaces here as a
     * RuntimeException.
     */
    public void setVolume(float volumePer) {
        JSONObject volume = new JSONObject();
        try {
            volume.put("volume", volumePer);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        if (mPtr > 0) {
            nativeSendCommand(mPtr, COMMAND_SET_VOLUME, volume.toString());
        }
    }

    /**
     * Both logging helpers ignore their message.
     */
    private static void logInfo(String info) {
    }

    private static void logError(String info) {
    }

    private static native void nativeInit(long msgThreadFactory, long alcLog, long dumpCrash);

    private static native long nativeCreateContext(long id, Surface surface);

    private static native void nativeOnSizeChanged(long ptr, int width, int height);

    private static native void nativeDoRender(long ptr);

    private static native void nativeDestroy(long ptr);

    private static native void nativeSetClearColor(long ptr, float r, float g, float b, float a);

    private static native void nativeSendCommand(long ptr, int commandId, String command);
}
