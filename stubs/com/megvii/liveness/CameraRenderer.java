// Stand-in for the liveness-detection SDK's CameraRenderer (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CameraRenderer extends com.megvii.liveness.Renderer {
    public static java.lang.Object frameBuffer;
    public static int frameCount;
    public static com.megvii.liveness.CameraRenderer.HasFrame hasFrame;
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
    public static interface Callback {
    }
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
}
