// Stand-in for the liveness-detection SDK's CameraRenderer (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CameraRenderer extends com.megvii.liveness.Renderer implements android.opengl.GLSurfaceView.Renderer {
    public static java.lang.Object frameBuffer;
    public static int frameCount;
    public static com.megvii.liveness.CameraRenderer.HasFrame hasFrame = new HasFrame();
    public static java.lang.Object isFinished;
    public static java.lang.Object listener;
    public static java.lang.Object surfaceHeight;
    public static android.graphics.SurfaceTexture surfaceTexture;
    public static java.lang.Object surfaceWidth;
    public CameraRenderer(java.lang.Object a0, java.lang.Object a1, java.lang.Object a2, java.lang.Object a3) {
    }
    public CameraRenderer(java.lang.Object a0, java.lang.Object a1, com.megvii.liveness.CameraRenderer.RenderConfig a2, com.megvii.liveness.SurfaceCallback a3) {
    }
    public void updateFrame(byte[] a0, int a1, int a2, java.lang.Object a3) {
    }
    /** Told of the camera preview and its frames (the page that shows them). */
    public static interface Callback {
        void onPreviewStarted();

        void onFrame(byte[] data, int width, int height);

        void onPreviewSizeChanged(int width, int height);

        void onCameraSizeChanged(int width, int height);

        void onError(Throwable throwable);
    }
    /** The view's render listener, handed over by the page. */
    public Object renderListener;
    public static class RenderConfig {
        public RenderConfig() {
        }
    }
    public static class HasFrame {
        public HasFrame() {
        }
        public void set(boolean a0) {
        }
    }
    // No preview shader is here: the surface is only cleared each frame.
    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) {
    }
    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) {
        android.opengl.GLES20.glViewport(0, 0, width, height);
    }
    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) {
        android.opengl.GLES20.glClear(android.opengl.GLES20.GL_COLOR_BUFFER_BIT);
    }
}
