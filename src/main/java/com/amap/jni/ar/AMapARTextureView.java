/*
 * Wraps the TextureView's SurfaceTexture in a Surface for the AR engine. It remembers the current
 * texture so that it can tell first creation, texture replacement, resize and teardown apart. On
 * first creation the engine gets onSurfaceCreated plus a viewport; a replacement texture gets a
 * new Surface and onSurfaceChanged, and a plain resize only updates the viewport. The Surface is
 * owned here and released whenever it is replaced or destroyed.
 */
package com.amap.jni.ar;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.amap.api.services.support.LogUtil;

public class AMapARTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "AMapARTextureView";
    private AMapAREngine mEngine;
    private SurfaceTexture mSurfaceTexture = null;
    private Surface mSurface = null;

    public AMapARTextureView(Context context, AMapAREngine engine) {
        super(context);

        mEngine = engine;
    }

    public void init() {
        setSurfaceTextureListener(this);
        setOpaque(false);
    }

    /**
     * Releases the Surface this view created; the SurfaceTexture itself is left to the
     * TextureView.
     */
    public void destroy() {
        setSurfaceTextureListener(null);

        if (null != mSurface) {
            mSurface.release();
        }
    }

    // SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        LogUtil.log(TAG, "onSurfaceTextureAvailable");
        // The same texture delivered again is ignored, so the engine is not recreated.
        if (mSurfaceTexture == surfaceTexture) {
            return;
        }
        if (null != mSurface) {
            LogUtil.log(TAG, "onSurfaceTextureAvailable release mSurface");
            mSurface.release();
        }
        // No texture has been tracked yet, so this is first creation: the engine gets
        // onSurfaceCreated and a full-size viewport.
        if (null == mSurfaceTexture) {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(mSurfaceTexture);

            if (mEngine != null) {
                mEngine.onSurfaceCreated(mSurface);

                LogUtil.log(TAG, "onSurfaceTextureAvailable setViewport");
                mEngine.setViewport(0, 0, width, height);
            }
        } else {
            // A different texture replaces the tracked one; it is reattached to the view, and the
            // engine gets onSurfaceChanged with a new Surface.
            mSurfaceTexture = surfaceTexture;
            setSurfaceTexture(surfaceTexture);
            mSurface = new Surface(mSurfaceTexture);

            if (null != mEngine) {
                mEngine.onSurfaceChanged(mSurface, width, height);
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width,
                                            int height) {
        // A size change on an untracked texture is handled as a replacement, with a new Surface
        // and onSurfaceChanged.
        if (mSurfaceTexture != surfaceTexture) {
            if (null != mSurface) {
                mSurface.release();
            }

            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(mSurfaceTexture);

            if (null != mEngine) {
                mEngine.onSurfaceChanged(mSurface, width, height);
            }
        } else {
            // Same texture, so only the viewport changes, e.g. (0, 0, 1080, 1920) after a
            // rotation.
            if (null != mEngine) {
                mEngine.setViewport(0, 0, width, height);
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // The engine hears about destruction only for the texture it was given.
        if (mSurfaceTexture == surfaceTexture) {
            if (null != mEngine) {
                mEngine.onSurfaceDestroy(mSurface);
            }
            if (null != mSurface) {
                mSurface.release();
                mSurface = null;
            }
        }
        // Clearing the tracked texture makes the next onSurfaceTextureAvailable take the
        // first-creation path; returning true lets TextureView release the SurfaceTexture.
        mSurfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }
    // SurfaceTextureListener End
}
