// Stand-in for the liveness-detection SDK's FrameSource (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FrameSource {
    public java.lang.Object camera;
    public java.lang.Object cameraInfo;
    public java.lang.Object cameraParams;
    public com.megvii.liveness.FrameSource.ContextRef contextRef;
    public java.lang.Object listener;
    public int previewHeight;
    public int previewWidth;
    public java.lang.Object useNewApi;
    public FrameSource() {
    }
    public static class ContextRef {
        public ContextRef() {
        }
        public java.lang.Object get() {
            return null;
        }
    }
}
