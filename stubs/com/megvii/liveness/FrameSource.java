// Stand-in for the liveness-detection SDK's FrameSource (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FrameSource {
    public CameraController camera;
    public int cameraInfo;
    public int cameraParams;
    public com.megvii.liveness.FrameSource.ContextRef contextRef;
    public CameraController.OpenCallback listener;
    public int previewHeight;
    public int previewWidth;
    public boolean useNewApi;
    public FrameSource() {
    }
    public static class ContextRef {
        public ContextRef() {
        }
        public android.content.Context context;

        public android.content.Context get() {
            return context;
        }
    }
}
