/*
 * Forwards SurfaceHolder lifecycle callbacks to the AR engine, passing the holder's Surface to the
 * matching engine method. init() makes the surface a transparent media overlay and registers the
 * callbacks; destroy() unregisters them. Each callback does nothing when the engine or holder is
 * null.
 */
package com.amap.jni.ar;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class AMapARSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private AMapAREngine mEngine;

    public AMapARSurfaceView(Context context, AMapAREngine engine) {
        super(context);

        mEngine = engine;
    }

    public void init() {
        // Media-overlay Z order puts this surface above another SurfaceView in the same window;
        // the transparent format lets content underneath show through.
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        getHolder().addCallback(this);
    }

    public void destroy() {
        getHolder().removeCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (null == mEngine || null == holder) {
            return;
        }

        mEngine.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (null == mEngine || null == holder) {
            return;
        }

        // Width and height come from the holder's callback and are passed straight to the engine.
        mEngine.onSurfaceChanged(holder.getSurface(), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (null == mEngine || null == holder) {
            return;
        }

        mEngine.onSurfaceDestroy(holder.getSurface());
    }
}
