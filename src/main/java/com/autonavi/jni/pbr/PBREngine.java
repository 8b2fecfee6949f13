/*
 * Connects a native renderer to an Android view hierarchy, the frame loop and touch input. The
 * constructor adds a render container to the host view, but the native engine is only created once
 * onNativeWindowChanged delivers a Surface. Until then, event receivers and commands are queued,
 * and redoSomething replays them after creation. The activePBR command starts a Choreographer
 * callback that re-posts itself and renders each frame; destroy, or detaching from the surface,
 * stops it and frees the native engine. Static methods cache GPU strings in SharedPreferences,
 * probing them once on a background thread through an offscreen EGL surface.
 */
package com.autonavi.jni.pbr;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Choreographer;
import android.view.Surface;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class PBREngine implements Choreographer.FrameCallback, PBRUiHelper.RendererCallback {
    private static final String PBR_COMMAND_ACTIVE = "activePBR";
    private static final String PBR_COMMAND_DEACTIVE = "deactivePBR";
    private static final String PBR_COMMAND_DESTROY = "destroyPBR";

    /**
     * Shared by all engines and filled by initialize; its fields stay null until prefs are read or
     * the background probe finishes.
     */
    private static final GPUInfo sGpuInfo = new GPUInfo();
    /**
     * Handle returned by nativeCreate and passed to every native call; zero means no native engine
     * exists yet or it has been destroyed.
     */
    private long mShadow = 0;

    private Choreographer mChoreographer;
    private PBRGestureDetector mGestureDetector;

    private PBRUiHelper mUiHelper;
    private PBRContainerLayout mRenderLayout;

    private PBRInitParam mPBRInitParam;

    /**
     * Receivers added before the native engine exists; held weakly so that one dropped by its
     * owner before the surface arrives is never registered.
     */
    private List<WeakReference<PBREventReceiver>> mTransientEventReceivers = new ArrayList<>();
    /**
     * Receivers registered with the native side, kept so destroy can unregister each one while the
     * handle is still valid.
     */
    private List<PBREventReceiver> mEventReceiverList = new ArrayList<>();

    /**
     * Commands sent while the handle is zero, replayed in order by redoSomething.
     */
    private List<Pair<String, String>> mRecordCommands = new ArrayList<>();

    /**
     * Height from the last setViewport call; the gesture callbacks subtract y from it.
     */
    private int mSurfaceHeight = 0;

    public static class GPUInfo {
        public String gpuVendor;
        public String gpuRenderer;
        public String glesDetailVersion;

        /**
         * Private so that sGpuInfo is the only instance.
         */
        private GPUInfo() {
        }
    }

    /**
     * Only builds the Java side; the native engine waits for a Surface from the renderer callback.
     */
    public PBREngine(PBRInitParam contenxtParam, ViewGroup hostView) {
        mPBRInitParam = contenxtParam;
        mChoreographer = Choreographer.getInstance();
        mGestureDetector = new PBRGestureDetector(this, hostView.getContext());
        mUiHelper = new PBRUiHelper();
        mUiHelper.setOpaque(false);
        mUiHelper.setRenderCallback(this);
        PBRUiHelper.recordPBREngineLog("this:" + this + " resLoader:" + contenxtParam.resLoader + " contextId:" + contenxtParam.contextId);
        hostView.addView(mRenderLayout = new PBRContainerLayout(hostView.getContext(), mGestureDetector),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRenderLayout.attachRenderView(mUiHelper, true);
    }

    /**
     * A non-empty renderer string marks the cache as filled, first in memory and then in
     * SharedPreferences. Only when both are empty does it start the probe, so its results appear
     * asynchronously.
     */
    public static void initialize(final Context context) {
        if (!TextUtils.isEmpty(sGpuInfo.gpuRenderer)) {
            return;
        }

        final SharedPreferences sp = context.getApplicationContext().getSharedPreferences("pbr_param", Context.MODE_PRIVATE);
        String renderer = sp.getString("gpuRenderer", "");
        if (!TextUtils.isEmpty(renderer)) {
            sGpuInfo.gpuRenderer = renderer;
            sGpuInfo.gpuVendor = sp.getString("gpuVendor", "");
            sGpuInfo.glesDetailVersion = sp.getString("glesDetailVersion", "");
            return;
        }

        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PBREglHelper helper = new PBREglHelper();
                    helper.start();
                    // An offscreen texture gives the EGL helper a window to create a surface on,
                    // so GL strings can be read without any visible view.
                    SurfaceTexture texture = new SurfaceTexture(0);
                    if (helper.createSurface(texture)) {
                        GL10 gl = helper.createGL();
                        sGpuInfo.gpuRenderer = gl.glGetString(GL10.GL_RENDERER);
                        sGpuInfo.gpuVendor = gl.glGetString(GL10.GL_VENDOR);
                        sGpuInfo.glesDetailVersion = gl.glGetString(GL10.GL_VERSION);
                        // Saved only when surface creation succeeded, so a failed probe leaves the
                        // prefs empty and the next initialize tries again.
                        sp.edit().putString("gpuRenderer", sGpuInfo.gpuRenderer).putString("gpuVendor", sGpuInfo.gpuVendor)
                                .putString("glesDetailVersion", sGpuInfo.glesDetailVersion).apply();
                    }
                    // Runs whether or not createSurface succeeded; any throwable is only printed.
                    helper.destroySurface();
                    texture.release();
                    helper.finish();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a JSON device description to native code for the decision. If initialize has not
     * finished, the GPU fields are null and JSONObject.put drops those keys. After a
     * JSONException, the partly built object is still sent.
     */
    public static boolean isSupportPBR(Context context, int deviceLevel) {
        JSONObject root = new JSONObject();
        try {
            root.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
            root.put("deviceLevel", deviceLevel);
            root.put("deviceModel", String.valueOf(Build.MODEL));
            ActivityManager service = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (service != null) {
                root.put("glesVersion", service.getDeviceConfigurationInfo().getGlEsVersion());
            }
            root.put("gpuVendor", sGpuInfo.gpuVendor);
            root.put("gpuRenderer", sGpuInfo.gpuRenderer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nativeIsSupportPBR(root.toString());
    }

    /**
     * Returns "" until the renderer is known, otherwise a string such as
     * "[vendor][renderer][version]".
     */
    public static String getGpuOpenGLESInfo() {
        if (TextUtils.isEmpty(sGpuInfo.gpuRenderer)) {
            return "";
        }
        return String.format(Locale.getDefault(), "[%s][%s][%s]", sGpuInfo.gpuVendor, sGpuInfo.gpuRenderer, sGpuInfo.glesDetailVersion);
    }

    /**
     * No-op without a handle. Receivers whose referent was collected are skipped. Commands are
     * copied before replay because a replayed destroyPBR zeroes the handle, and later replayed
     * commands then append to mRecordCommands, which would break iteration over that same list.
     */
    private void redoSomething() {
        if (mShadow == 0) {
            return;
        }
        Iterator<WeakReference<PBREventReceiver>> iterator = mTransientEventReceivers.iterator();
        while (iterator.hasNext()) {
            WeakReference<PBREventReceiver> next = iterator.next();
            if (next.get() != null) {
                addEventReceiver(next.get());
            }
        }
        mTransientEventReceivers.clear();

        List<Pair<String, String>> commands = new ArrayList<>(mRecordCommands);
        mRecordCommands.clear();
        Iterator<Pair<String, String>> iterator2 = commands.iterator();
        while (iterator2.hasNext()) {
            Pair<String, String> next = iterator2.next();
            this.sendCommand(next.first, next.second);
        }
    }

    /**
     * Guarded so that repeated window changes reuse one engine. The surface must be stored in the
     * init param before nativeCreate reads it. The activePBR command that follows starts the frame
     * loop, since the handle is now set.
     */
    private void create(Surface surface) {
        if (mShadow == 0) {
            mPBRInitParam.surface = surface;
            mShadow = nativeCreate(mPBRInitParam);
            sendCommand(PBR_COMMAND_ACTIVE, "");
            PBRUiHelper.recordPBREngineLog("PBREngine create:" + this + " mShadow:" + mShadow);
        }
    }

    private void active() {
        PBRUiHelper.recordPBREngineLog("active:" + mShadow);
        // Removing first keeps the callback from being queued twice when active is called
        // repeatedly.
        mChoreographer.removeFrameCallback(this);
        mChoreographer.postFrameCallback(this);
    }

    private void deactive() {
        PBRUiHelper.recordPBREngineLog("deactive:" + mShadow);
        mChoreographer.removeFrameCallback(this);
    }

    /**
     * Order matters: the frame loop stops first so doFrame cannot render on a dying handle, and
     * receivers are unregistered before nativeDestroy. Zeroing the handle makes later calls no-ops
     * and makes commands queue again.
     */
    public void destroy() {
        PBRUiHelper.recordPBREngineLog("PBREngine destroy:" + this + " mShadow:" + mShadow);
        if (mShadow != 0) {
            deactive();
            for (PBREventReceiver receiver : mEventReceiverList) {
                nativeRemoveEventReceiver(mShadow, receiver);
            }
            mEventReceiverList.clear();
            mTransientEventReceivers.clear();
            mRecordCommands.clear();
            detachRenderView();
            nativeDestroy(mShadow);
            mShadow = 0;
        }
    }

    @Override
    public void onResized(final int width, final int height) {
        PBRUiHelper.recordPBREngineLog(String.format("onResized(%d,%d)", width, height));
        setViewport(0, 0, width, height);
    }

    public void onPanBegin(final int x, final int y, boolean trusted) {
        // Flips y against the surface height, e.g. height 1000 and y 200 give 800.
        nativePanBegin(mShadow, x, mSurfaceHeight - y, trusted);
    }

    public void onPanUpdating(final int x, final int y) {
        nativePanUpdating(mShadow, x, mSurfaceHeight - y);
    }

    public void onPanEnd(final int x, final int y) {
        nativePanEnd(mShadow, x, mSurfaceHeight - y);
    }

    public void onPinBegin(final int x, final int y, float zoomDiff) {
        nativePinBegin(mShadow, x, mSurfaceHeight - y, zoomDiff);
    }

    public void onPinUpdating(final int x, final int y, final float zoomDiff) {
        nativePinUpdating(mShadow, x, mSurfaceHeight - y, zoomDiff);
    }

    public void onPinEnd(final int x, final int y, final float zoomDiff) {
        nativePinEnd(mShadow, x, mSurfaceHeight - y, zoomDiff);
    }

    public void onSingleTapUp(final int x, final int y) {
        nativeSingleTapUp(mShadow, x, mSurfaceHeight - y);
    }

    /**
     * Order: create the handle, set the viewport, then replay queued receivers and commands, so
     * replayed work sees both.
     */
    @Override
    public void onNativeWindowChanged(Surface surface, int width, int height) {
        create(surface);
        setViewport(0, 0, width, height);
        redoSomething();
    }

    @Override
    public void onSurcaceChanged(Surface surface) {
        // Passes the new surface to the existing handle; it never creates an engine.
        mPBRInitParam.surface = surface;
        nativeSurfaceChanged(mShadow, mPBRInitParam);
    }

    @Override
    public void onDetachedFromSurface() {
        PBRUiHelper.recordPBREngineLog("PBREngine onDetachedFromSurface:" + mShadow);
        // Fully tears down the native engine; a later window change creates a new one.
        destroy();
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Re-posting first keeps the loop running on frames where rendering is skipped; only
        // removeFrameCallback stops it.
        mChoreographer.postFrameCallback(this);
        if (mUiHelper.isReadyToRender()) {
            doRender();
        }
    }

    public void doRender() {
        nativeDoRender(mShadow);
    }

    /**
     * Returns true when it only queues the receiver. Otherwise the receiver is listed before the
     * native result is known, so destroy also unregisters one the native side rejected.
     */
    public boolean addEventReceiver(PBREventReceiver receiver) {
        PBRUiHelper.recordPBREngineLog("addEventReceiver:" + mShadow);
        if (0 == mShadow) {
            mTransientEventReceivers.add(new WeakReference<>(receiver));
            return true;
        }
        mEventReceiverList.add(receiver);
        return nativeAddEventReceiver(mShadow, receiver);
    }

    public void removeEventReceiver(PBREventReceiver receiver) {
        PBRUiHelper.recordPBREngineLog("removeEventReceiver:" + mShadow);
        mEventReceiverList.remove(receiver);
        // Iterates backwards so removals do not shift entries still to be checked.
        for (int i = mTransientEventReceivers.size() - 1; i >= 0; i--) {
            if (mTransientEventReceivers.get(i).get() == receiver) {
                mTransientEventReceivers.remove(i);
            }
        }
        nativeRemoveEventReceiver(mShadow, receiver);
    }

    /**
     * Everything queues while the handle is zero, including lifecycle commands. activePBR and
     * deactivePBR toggle the frame loop and are then forwarded to native code. destroyPBR returns
     * early because the handle is already zero by then.
     */
    public void sendCommand(String commandType, String commandParam) {
        PBRUiHelper.recordPBREngineLog("sendCommand:" + this + " mShadow:" + mShadow + " commandType:" + commandType + " commandParams:" + commandParam);
        if (0 == mShadow) {
            mRecordCommands.add(new Pair<>(commandType, commandParam));
            return;
        }

        if (commandType.equals(PBR_COMMAND_ACTIVE)) {
            active();
        } else if (commandType.equals(PBR_COMMAND_DEACTIVE)) {
            deactive();
        } else if (commandType.equals(PBR_COMMAND_DESTROY)) {
            destroy();
            return;
        }
        nativeSendCommand(mShadow, commandType, commandParam);
    }

    public void setViewport(int x, int y, int width, int height) {
        // Stored before the native call so y flipping uses the new height.
        mSurfaceHeight = height;
        nativeSetViewPort(mShadow, x, y, width, height);
    }

    public Bitmap getBitmap() {
        if (mRenderLayout != null) {
            return mRenderLayout.getViewBitmap();
        }
        return null;
    }

    private void detachRenderView() {
        // Also clears pending receivers, so none registers on a later create.
        mUiHelper.detach();
        mTransientEventReceivers.clear();
    }

    private static native void nativeSetViewPort(long shadow, int x, int y, int width, int height);

    private static native void nativeSendCommand(long shadow, String commandType, String commandParam);

    private static native void nativePanEnd(long shadow, int x, int y);

    private static native void nativePanUpdating(long shadow, int x, int y);

    /**
     * The returned handle is stored in mShadow; zero is treated as not created.
     */
    private static native long nativeCreate(PBRInitParam resLoader);

    private static native boolean nativeActive(long shadow);

    private static native boolean nativeDeactive(long shadow);

    private static native void nativeDestroy(long shadow);

    private static native boolean nativeIsSupportPBR(String customInfo);

    private static native void nativePanBegin(long shadow, int x, int y, boolean trusted);

    private static native void nativePinBegin(long shadow, int x, int y, float zoomDiff);

    private static native void nativePinUpdating(long shadow, int x, int y, float zoomDiff);

    private static native void nativePinEnd(long shadow, int x, int y, float zoomDiff);

    private static native void nativeSingleTapUp(long shadow, int x, int y);

    private static native void nativeSurfaceChanged(long shadow, PBRInitParam initParam);

    private static native boolean nativeAddEventReceiver(long shadow, PBREventReceiver receiver);

    private static native void nativeRemoveEventReceiver(long shadow, PBREventReceiver receiver);

    private static native void nativeDoRender(long shadow);
}
