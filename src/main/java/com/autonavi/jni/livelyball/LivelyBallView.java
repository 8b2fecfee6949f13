/*
 * A TextureView that drives a LivelyBallContext from its surface lifecycle and the Choreographer.
 * When a new SurfaceTexture appears, it wraps it in a Surface, builds a fresh context and replays
 * any pending volume, interactive state and clear color. Size changes are forwarded to the
 * context. The render loop runs only while rendering is enabled and the surface is available; each
 * frame callback renders once and posts itself again. Destroying the surface texture stops the
 * loop and releases the context, Surface and SurfaceTexture, while an external listener receives
 * the same texture callbacks.
 */
package com.autonavi.jni.livelyball;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Choreographer;
import android.view.Surface;
import android.view.TextureView;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("ViewConstructor")
public class LivelyBallView extends TextureView implements TextureView.SurfaceTextureListener, Choreographer.FrameCallback {

    private static final String TAG = "LivelyBallView";
    private static final int INVALID_VALUE = -1;

    private final Choreographer mChoreographer;
    private final long mContextId;
    private final int DEFAULT_VALUE = -1;

    private boolean mIsSurfaceAvailable = false;
    private boolean mIsRenderingEnable = true;
    /**
     * True while the frame loop is running; compareAndSet ensures each off-to-on switch posts
     * exactly one callback.
     */
    private final AtomicBoolean
            mRenderLoop = new AtomicBoolean(false);
    /**
     * Guards the two enable flags and the re-post decision in doFrame, so disabling between a
     * render and its re-post cannot leave a callback posted.
     */
    private final Object mRenderLock = new Object();

    private Surface mSurface;
    private volatile LivelyBallContext mGLContext;
    private int mWidth = -1;
    private int mHeight = -1;

    /**
     * -1 means no pending volume; a volume set while no context exists waits here until
     * reCreateContext applies it.
     */
    private float mVolume = -1;
    /**
     * Pending interactive state; only values above -1 are replayed, so a negative state set before
     * the context exists is not applied.
     */
    private int mInteractiveStatus = INVALID_VALUE;
    private int mClearColor = INVALID_VALUE;
    private boolean mClearColorSet = false;
    private SurfaceTextureListener mListener;
    private SurfaceTexture mSurfaceTexture;

    public LivelyBallView(Context context) {
        this(context, 0);
    }

    public LivelyBallView(Context context, long id) {
        super(context);
        mContextId = id;
        setOpaque(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Calls the superclass method because this class overrides setSurfaceTextureListener to
        // store an external listener; the override would not register the view's own callbacks.
        super.setSurfaceTextureListener(this);
        mChoreographer = Choreographer.getInstance();
        logInfo("LivelyBallView 创建, LivelyBallView: " + this);
    }

    private void logInfo(String msg) {
        Thread.currentThread().getName();
    }

    private void logError(String msg) {
        Thread.currentThread().getName();
    }

    private void onSurfaceChanged(SurfaceTexture st, int width, int height) {
        // A different SurfaceTexture instance requires a new Surface and native context; the same
        // instance only goes on to the size check.
        if (mSurfaceTexture != st) {
            if (null != mSurfaceTexture) {
                logError("surfaceTexture unequal, and mSurface is not null.");
            }
            mSurfaceTexture = st;
            mSurface = new Surface(st);
            reCreateContext(mSurface);
        }

        // Because width and height start at -1, the first callback always forwards its size to the
        // newly created context.
        if (mWidth != width || mHeight != height) {
            mWidth = width;
            mHeight = height;
            if (null != mGLContext) {
                mGLContext.onSizeChanged(width, height);
            }
        }
    }

    private void reCreateContext(Surface surface) {
        // The volatile field is cleared before the old context is destroyed, so doFrame, which
        // reads it once into a local, never picks up a context that is being torn down.
        LivelyBallContext last = mGLContext;
        mGLContext = null;
        if (null != last) {
            last.destroy();
            logError("LivelyBallView reCreateContext, last context: " + last);
        }
        // createContext returns null if native init fails; the setters below then find no context.
        mGLContext = LivelyBallContext.createContext(mContextId, surface);

        // Applied through the public setter; the pending value is cleared afterward.
        if (mVolume > -1) {
            setVolume(mVolume);
            mVolume = -1;
        }

        if (mInteractiveStatus > -1) {
            setInteractiveStatus(mInteractiveStatus);
            mInteractiveStatus = -1;
        }

        // Reapplied only if a caller set one, because the new context has no clear color yet; -1
        // cannot mark it unset since it is the int 0xFFFFFFFF, which is opaque white.
        if (mClearColorSet) {
            setClearColor(mClearColor);
        }
    }

    private void release() {
        // Stops the frame loop before destroying the context so no further frame is scheduled
        // against it.
        setSurfaceAvailable(false);

        logInfo("release, context:" + mGLContext + ", surface: " + mSurface + ", surfaceTexture: " + mSurfaceTexture);
        if (null != mGLContext) {
            mGLContext.destroy();
            mGLContext = null;
        }

        if (null != mSurface) {
            mSurface.release();
            mSurface = null;
        }

        if (null != mSurfaceTexture) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
    }

    private void setSurfaceAvailable(boolean enable) {
        synchronized (mRenderLock) {
            mIsSurfaceAvailable = enable;
            updateRenderLoop();
        }
    }

    private void updateRenderLoop() {
        boolean enable = mIsRenderingEnable && mIsSurfaceAvailable;
        // For example, enabling while already running fails the compareAndSet and posts nothing,
        // which avoids a duplicate callback.
        if (enable && mRenderLoop.compareAndSet(false, true)) {
            mChoreographer.postFrameCallback(this);
        }

        if (!enable && mRenderLoop.compareAndSet(true, false)) {
            mChoreographer.removeFrameCallback(this);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // A callback that fires after the loop has stopped renders nothing and does not re-post
        // itself.
        if (!mRenderLoop.get()) return;

        LivelyBallContext ctx = mGLContext;
        if (null != ctx) {
            ctx.doRender();
        }

        synchronized (mRenderLock) {
            if (mRenderLoop.get()) {
                //继续注册回掉
                mChoreographer.postFrameCallback(this);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        logInfo("LivelyBallView onSurfaceTextureAvailable: " + this + ", width: " + width + ", height: " + height);
        onSurfaceChanged(surface, width, height);
        // The context is created before the loop starts, so the first frame already has a context
        // to render.
        setSurfaceAvailable(true);
        if (null != mListener) {
            mListener.onSurfaceTextureAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        logInfo("LivelyBallView onSurfaceTextureSizeChanged: " + this + ", width: " + width + ", height: " + height);
        onSurfaceChanged(surface, width, height);
        if (null != mListener) {
            mListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        logInfo("LivelyBallView onSurfaceTextureDestroyed: " + this);
        if (null != mListener) {
            mListener.onSurfaceTextureDestroyed(surface);
        }
        release();
        // Returning false leaves releasing the SurfaceTexture to the client; release() above has
        // already done this.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (null != mListener) {
            mListener.onSurfaceTextureUpdated(surface);
        }
    }

    /**
     * Remembered even when a context exists, so reCreateContext can apply it to the next context.
     */
    public void setClearColor(int color) {
        mClearColor = color;
        mClearColorSet = true;
        if (null != mGLContext) {
            mGLContext.setClearColor(mClearColor);
        }
    }

    /**
     * Without a context, the state is kept as pending for reCreateContext.
     */
    public void setInteractiveStatus(int state) {
        if (null != mGLContext) {
            mGLContext.setInteractiveStatus(state);
        } else {
            mInteractiveStatus = state;
        }
    }

    public void setRenderingEnable(boolean enable) {
        synchronized (mRenderLock) {
            mIsRenderingEnable = enable;
            updateRenderLoop();
        }
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        mListener = listener;
    }

    public void setVolume(float volume) {
        if (null != mGLContext) {
            mGLContext.setVolume(volume);
        } else {
            mVolume = volume;
        }
    }
}
