/*
 * Wraps a CameraRendererNew in a GLSurfaceView and passes touch coordinates to it. Nothing in this
 * view creates or installs the renderer, so cameraRender must be assigned from outside before
 * setTouchPoint or releaseRender has any effect. On pause and on detach, releaseRender queues a
 * ResourceReleaserNew for the GL thread, zeroes the recorded surface size and releases the
 * SurfaceTexture.
 */
package com.evvemex.csg.lv5.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.megvii.liveness.CameraRenderer;
import com.megvii.liveness.CameraRendererNew;
import com.megvii.liveness.FrameCallback;
import com.megvii.liveness.ResourceReleaserNew;
import com.megvii.liveness.SurfaceCallback;

public class CameraGLSurfaceViewNew extends GLSurfaceView {
    public CameraRendererNew cameraRender;
    public Context appContext;
    public CameraRendererNew.RenderConfig renderConfig;
    public SurfaceCallback surfaceCallback;
    /** The page told of the preview and its frames. */
    public CameraRenderer.Callback frameListener;
    /** The page told when the preview's surface is ready. */
    public FrameCallback surfaceListener;
    /** The renderer of the frames the page feeds. */
    public CameraRenderer renderer;
    /**
     * RenderListener declares no methods, so this anonymous instance adds no behaviour.
     */
    public RenderListener listener = new RenderListener() {
    };

    public interface RenderListener {
    }

    public CameraRendererNew getCameraRender() {
        return this.cameraRender;
    }

    @Override // android.opengl.GLSurfaceView, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRender();
    }

    @Override // android.opengl.GLSurfaceView
    public void onPause() {
        super.onPause();
        releaseRender();
    }

    /**
     * Stores the point for the renderer to read; if no renderer is set yet, the point is dropped.
     */
    public void setTouchPoint(float x, float y) {
        CameraRendererNew renderer = this.cameraRender;
        if (renderer != null) {
            renderer.touchX = x;
            renderer.touchY = y;
            String message = "x: " + x + "y:" + y;
        }
    }

    public CameraGLSurfaceViewNew(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
    }

    public CameraGLSurfaceViewNew(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.appContext = context.getApplicationContext();
    }

    /**
     * GL resources are freed on the render thread through queueEvent, while the SurfaceTexture is
     * released right away. Clearing the field means a repeated call from onPause and then
     * onDetachedFromWindow skips that release.
     */
    public final void releaseRender() {
        CameraRendererNew renderer = this.cameraRender;
        if (renderer != null) {
            queueEvent(new ResourceReleaserNew(renderer));
            this.cameraRender.surfaceWidth = 0;
            this.cameraRender.surfaceHeight = 0;
            SurfaceTexture surfaceTexture = this.cameraRender.surfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.release();
                this.cameraRender.surfaceTexture = null;
            }
        }
    }
}
