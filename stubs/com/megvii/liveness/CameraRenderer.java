// Stand-in for the liveness-detection SDK's CameraRenderer (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface CameraRenderer {
    java.lang.Object frameBuffer = null;
    int frameCount = 0;
    com.megvii.liveness.CameraRenderer.HasFrame hasFrame = null;
    java.lang.Object isFinished = null;
    java.lang.Object listener = null;
    java.lang.Object surfaceHeight = null;
    android.graphics.SurfaceTexture surfaceTexture = null;
    java.lang.Object surfaceWidth = null;
    default void updateFrame(byte[] a0, int a1, int a2, java.lang.Object a3) {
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
