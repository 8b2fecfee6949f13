package com.autonavi.jni.pbr;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Ties a native renderer to a TextureView: it hands the renderer a Surface when the view's
 * texture is ready, tells it of size changes, and takes the Surface back when the texture goes.
 */
public class PBRUiHelper implements TextureView.SurfaceTextureListener {

    private static final String TAG = "PBREngine";

    /**
     * The renderer side of the helper.
     */
    public interface RendererCallback {
        void onNativeWindowChanged(Surface surface, int width, int height);

        void onResized(int width, int height);

        void onDetachedFromSurface();

        void onSurcaceChanged(Surface surface);
    }

    private RendererCallback mRenderCallback;

    private TextureView mTextureView;

    private Surface mSurface;

    private boolean mOpaque = true;

    public static void recordPBREngineLog(String message) {
        Log.i(TAG, message);
    }

    public void setOpaque(boolean opaque) {
        mOpaque = opaque;
        if (mTextureView != null) {
            mTextureView.setOpaque(opaque);
        }
    }

    public void setRenderCallback(RendererCallback callback) {
        mRenderCallback = callback;
    }

    /**
     * Renders into the view from now on; a texture that is already there is taken at once.
     */
    public void attachTo(TextureView view) {
        mTextureView = view;
        view.setOpaque(mOpaque);
        view.setSurfaceTextureListener(this);
        if (view.isAvailable()) {
            onSurfaceTextureAvailable(view.getSurfaceTexture(), view.getWidth(), view.getHeight());
        }
    }

    /**
     * Stops rendering into the view; the renderer gives up its surface.
     */
    public void detach() {
        if (mTextureView != null) {
            mTextureView.setSurfaceTextureListener(null);
            mTextureView = null;
        }
        releaseSurface();
    }

    public boolean isReadyToRender() {
        return mSurface != null && mSurface.isValid();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mRenderCallback != null) {
            mRenderCallback.onNativeWindowChanged(mSurface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (mRenderCallback != null) {
            mRenderCallback.onResized(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        releaseSurface();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    private void releaseSurface() {
        if (mSurface != null) {
            if (mRenderCallback != null) {
                mRenderCallback.onDetachedFromSurface();
            }
            mSurface.release();
            mSurface = null;
        }
    }
}
