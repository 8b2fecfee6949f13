/*
 * Hosts a native media-playback instance inside a given ViewGroup. The constructor adds a PBR
 * container layout whose render helper reports back to this class. The native instance is created
 * only when the helper reports a native window, using a new video adapter and that window's
 * surface. Until then the handle is 0: event receivers are queued as weak references and commands
 * are recorded, then redoSomething replays both right after creation and viewport setup. Destroy
 * is reached directly, on surface detach or through a "destroy" command, and unregisters
 * receivers, detaches the view, releases native and adapter state and resets the handle to 0.
 */
package com.autonavi.jni.media;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.Surface;
import android.view.ViewGroup;

import com.autonavi.jni.pbr.PBRContainerLayout;
import com.autonavi.jni.pbr.PBREventReceiver;
import com.autonavi.jni.pbr.PBRUiHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MPService implements PBRUiHelper.RendererCallback {

    private static native long nativeCreate(MPInitParam param);

    private static native boolean nativeActive(long shadow);

    private static native boolean nativeDeactive(long shadow);

    private static native void nativeDestroy(long shadow);

    private static native boolean nativeAddEventReceiver(long shadow, PBREventReceiver receiver);

    private static native void nativeRemoveEventReceiver(long shadow, PBREventReceiver receiver);

    private static native void nativeSetViewPort(long shadow, int x, int y, int w, int h);

    private static native void nativeSendCommand(long shadow, String type, String param);

    private static native void nativeSurfaceChanged(long shadow, MPInitParam param);

    private static final String MP_COMMAND_ACTIVE = "active";
    private static final String MP_COMMAND_DEACTIVE = "deactive";
    private static final String MP_COMMAND_DESTROY = "destroy";

    /**
     * 0 means no native instance exists; every queue-or-forward decision below depends on this
     * value.
     */
    private long mShadow = 0;
    private PBRContainerLayout mRenderLayout;
    private PBRUiHelper mUiHelper;
    private MPInitParam mpInitParam = new MPInitParam();
    /**
     * Held weakly so queued receivers are not kept alive by this list; any that are collected
     * before creation are skipped during replay.
     */
    private List<WeakReference<PBREventReceiver>> mTransientEventReceivers = new ArrayList<WeakReference<PBREventReceiver>>();
    private List<PBREventReceiver> mEventReceiverList = new ArrayList<PBREventReceiver>();
    /**
     * Commands sent before creation are recorded and replayed once after it; the list is emptied
     * after that replay.
     */
    private List<Pair<String, String>> mRecordCommands = new ArrayList<Pair<String, String>>();

    private IAudioMix mAudioMix;

    public MPService(ViewGroup viewGroup) {
        this(viewGroup, null, true);
    }

    public MPService(ViewGroup viewGroup, IAudioMix audioMix) {
        this(viewGroup, audioMix, true);
    }

    /**
     * The OES flag is stored before creation because nativeCreate later reads it from the same
     * parameter object.
     */
    public MPService(ViewGroup viewGroup, IAudioMix audioMix, boolean isOES) {

        mpInitParam.useOESMode = isOES;
        this.mAudioMix = audioMix;
        mUiHelper = new PBRUiHelper();
        mUiHelper.setOpaque(false);
        mUiHelper.setRenderCallback(this);
        PBRUiHelper.recordPBREngineLog("MPService create:" + this + "viewGroup:" + viewGroup + ",isAttachedToWindow:" + viewGroup.isAttachedToWindow() + ",visible:" + viewGroup.getVisibility());
        mRenderLayout = new PBRContainerLayout(viewGroup.getContext(), null);
        // -1, -1 are MATCH_PARENT for width and height, so the render layout fills the group.
        viewGroup.addView(mRenderLayout, -1, -1);
        mRenderLayout.attachRenderView(mUiHelper, true);
    }

    private void create(Surface surface, int width, int height) {
        // Creates the instance only while the handle is 0, so repeated window callbacks reuse it;
        // after destroy resets the handle, the next window creates a new one.
        if (mShadow == 0) {
            mpInitParam.videoAdapter = new VideoAdapterImpl(mRenderLayout.getContext().getApplicationContext(), width, height, mAudioMix);
            mpInitParam.surface = surface;
            mShadow = nativeCreate(mpInitParam);
            // The handle is already set, so "active" goes straight to native code, unless
            // nativeCreate returned 0, in which case it is recorded.
            sendCommand(MP_COMMAND_ACTIVE, "");
            PBRUiHelper.recordPBREngineLog("MPS create:" + this + " mShadow:" + mShadow);
        }

    }

    private void detachRenderView() {
        PBRUiHelper.recordPBREngineLog("MPS detachRenderView:" + this);
        mUiHelper.detach();
        mTransientEventReceivers.clear();
    }

    private void redoSomething() {
        PBRUiHelper.recordPBREngineLog("MPS redoSomething:" + this + "mShadow:" + mShadow);
        //返回后恢复设置
        if (0 == mShadow) {
            return;
        }
        // The handle is non-zero here, so addEventReceiver registers each receiver natively rather
        // than queuing it again.
        for (WeakReference<PBREventReceiver> receiverWeakReference : mTransientEventReceivers) {
            if (receiverWeakReference.get() != null) {
                addEventReceiver(receiverWeakReference.get());
            }
        }
        mTransientEventReceivers.clear();

        // Replays from a copy because a replayed "destroy" resets the handle to 0; any later
        // commands are then appended to mRecordCommands again, which would modify the list during
        // iteration.
        List<Pair<String, String>> commands = new ArrayList<Pair<String, String>>(mRecordCommands);
        mRecordCommands.clear();
        for (Pair<String, String> commandPair : commands) {
            sendCommand(commandPair.first, commandPair.second);
        }
    }

    /**
     * Returns true when the receiver is queued; otherwise it returns the native registration
     * result.
     */
    public boolean addEventReceiver(PBREventReceiver receiver) {
        PBRUiHelper.recordPBREngineLog("MPS addEventReceiver:" + this + "mShadow" + mShadow);
        if (0 == mShadow) {
            mTransientEventReceivers.add(new WeakReference<PBREventReceiver>(receiver));
            return true;
        }
        mEventReceiverList.add(receiver);
        return nativeAddEventReceiver(mShadow, receiver);
    }


    public void destroy() {
        PBRUiHelper.recordPBREngineLog("MPS destroy:" + this + " mShadow:" + mShadow);
        if (mShadow != 0) {
            // Only receivers registered while the handle existed are removed natively; queued ones
            // are simply cleared.
            for (PBREventReceiver receiver : mEventReceiverList) {
                nativeRemoveEventReceiver(mShadow, receiver);
            }
            mEventReceiverList.clear();
            mTransientEventReceivers.clear();
            mRecordCommands.clear();
            detachRenderView();
            nativeDestroy(mShadow);
            ((VideoAdapterImpl) mpInitParam.videoAdapter).destroy();
            mShadow = 0;

        }
    }

    public Bitmap getBitmap() {
        // Returns null when there is no render layout.
        return mRenderLayout != null ? mRenderLayout.getViewBitmap() : null;
    }

    @Override
    public void onDetachedFromSurface() {
        PBRUiHelper.recordPBREngineLog("MPS onDetachedFromSurface:" + this + "mShadow:" + mShadow);
        destroy();
    }

    @Override
    public void onNativeWindowChanged(Surface surface, int width, int height) {
        PBRUiHelper.recordPBREngineLog("MPS onNativeWindowChanged" + this + ",surface:" + surface + "(" + width + "," + height + ")");
        create(surface, width, height);
        // The viewport is set before the replay, so replayed commands run against the current
        // window size.
        setViewport(0, 0, width, height);

        redoSomething();
    }

    @Override
    public void onResized(int width, int height) {
        PBRUiHelper.recordPBREngineLog("MPS onResized" + this + "(" + width + "," + height + ")");
        setViewport(0, 0, width, height);
    }

    public void sendCommand(String command, String param) {
        PBRUiHelper.recordPBREngineLog("MPS sendCommand:" + this + " mShadow:" + mShadow + " commandType:" + command + " commandParams:" + param);
        if (0 == mShadow) {
            mRecordCommands.add(new Pair<String, String>(command, param));
        } else {
            // "destroy" is handled here and not passed to native code.
            if (command.equals(MP_COMMAND_DESTROY)) {
                PBRUiHelper.recordPBREngineLog("MPS command to destroy!" + this);
                destroy();
            } else {
                nativeSendCommand(mShadow, command, param);
            }

        }

    }

    @Override
    public void onSurcaceChanged(Surface surface) {
        // Updates the shared parameter object that create also used, then passes it to native
        // code.
        mpInitParam.surface = surface;
        nativeSurfaceChanged(mShadow, mpInitParam);
    }

    public void removeEventReceiver(PBREventReceiver receiver) {
        PBRUiHelper.recordPBREngineLog("MPS removeEventReceiver:" + this + "mShadow" + mShadow);
        mEventReceiverList.remove(receiver);
        // Iterates backwards so removing an entry does not shift an unvisited one into the current
        // index.
        for (int i = mTransientEventReceivers.size() - 1; i >= 0; i--) {
            if (mTransientEventReceivers.get(i).get() == receiver) {
                mTransientEventReceivers.remove(i);
            }
        }
        nativeRemoveEventReceiver(mShadow, receiver);
    }

    public void setViewport(int left, int top, int width, int height) {
        nativeSetViewPort(mShadow, left, top, width, height);
    }

}
