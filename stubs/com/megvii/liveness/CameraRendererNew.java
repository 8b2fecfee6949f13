// Stand-in for the liveness-detection SDK's CameraRendererNew (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CameraRendererNew {
    public java.lang.Object surfaceHeight;
    public android.graphics.SurfaceTexture surfaceTexture;
    public java.lang.Object surfaceWidth;
    public java.lang.Object touchX;
    public java.lang.Object touchY;
    public CameraRendererNew() {
    }
    public static class RenderConfig {
        public RenderConfig() {
        }
    }
}
