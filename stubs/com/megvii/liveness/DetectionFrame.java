// Stand-in for the liveness-detection SDK's DetectionFrame (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectionFrame {
    public static com.megvii.liveness.DetectionFrame.Holder holder = new com.megvii.liveness.DetectionFrame.Holder();
    public DetectionFrame() {
    }
    public static class Holder {
        public com.megvii.liveness.DetectionFrame.Holder.MyInstance myInstance = new MyInstance();
        public Holder() {
        }
        public static class MyInstance {
            public MyInstance() {
            }
            public void handleError(java.lang.Object a0) {
            }
            public void startDetect(android.graphics.SurfaceTexture a0) {
            }
        }
    }
}
