/*
 * Renders camera frames through a CameraRenderer on a GLSurfaceView. setup must run first: it
 * builds the renderer, gives it a callback pointing back to this view, and installs it with an
 * OpenGL ES 2 context in continuous mode. feedFrame then passes frame data to the renderer and
 * asks for a redraw. Pausing or detaching calls releaseRender, which queues GL cleanup on the
 * render thread and frees the surface texture.
 */
package com.evvemex.csg.lv5.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.megvii.liveness.CameraRenderer;
import com.megvii.liveness.ResourceReleaser;
import com.megvii.liveness.SurfaceCallback;

public class CameraGLSurfaceView extends GLSurfaceView {
    public CameraRenderer cameraRender;
    public Context appContext;
    public CameraRenderer.RenderConfig renderConfig;
    public SurfaceCallback surfaceCallback;
    /**
     * feedFrame casts the renderer's listener back to RendererCallback to reach this view, so any
     * other listener type there throws ClassCastException.
     */
    public RenderListener listener = new RendererCallback();

    public CameraRenderer getCameraRender() {
        return this.cameraRender;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseRender();
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseRender();
    }

    /**
     * GLSurfaceView accepts setRenderer only once per view, so calling setup a second time throws
     * IllegalStateException.
     */
    public void setup(CameraRenderer.RenderConfig config, SurfaceCallback surfaceCallback) {
        this.renderConfig = config;
        this.surfaceCallback = surfaceCallback;
        this.cameraRender = new CameraRenderer(null, null, this.renderConfig, this.surfaceCallback);
        this.cameraRender.listener = this.listener;
        // Context preservation and client version are set before setRenderer, since the client
        // version cannot be changed once a renderer is set.
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(this.cameraRender);
        // Mode 1 is continuous rendering, so frames are drawn repeatedly even without
        // requestRender.
        setRenderMode(1);
    }

    public CameraGLSurfaceView(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
    }

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.appContext = context.getApplicationContext();
    }

    public interface RenderListener {
    }

    /** Listener handed to the renderer; gives it access back to this view. */
    public class RendererCallback implements RenderListener {
        public final CameraGLSurfaceView view = CameraGLSurfaceView.this;
    }

    /**
     * cameraRender is used without a null check, so setup must have run before this is called.
     */
    public void feedFrame(byte[] frameData, int width, int height) {
        CameraRenderer renderer = this.cameraRender;
        if (frameData != null) {
            renderer.hasFrame.set(true);
        }
        // NV21 buffer size: width * height * 3 / 2
        renderer.frameBuffer = new byte[(width * height * 3) / 2];
        // A new buffer is allocated on each call; for example 640x480 gives 460800 bytes. The
        // frame is passed on only while frameCount is below 2, and every call still requests a
        // render.
        if (renderer.frameCount < 2) {
            renderer.updateFrame(frameData, width, height, null);
        }
        ((RendererCallback) renderer.listener).view.requestRender();
    }

    /**
     * The ResourceReleaser runs later on the GL thread, while the size reset and texture release
     * happen at once. Nulling the texture means a second call, such as pause followed by detach,
     * skips releasing it again.
     */
    public final void releaseRender() {
        CameraRenderer renderer = this.cameraRender;
        if (renderer != null) {
            queueEvent(new ResourceReleaser(renderer));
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
