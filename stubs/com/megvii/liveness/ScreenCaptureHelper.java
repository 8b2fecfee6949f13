// Stand-in for the liveness-detection SDK's ScreenCaptureHelper (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenCaptureHelper {
    public static com.megvii.liveness.ScreenCaptureHelper.Holder holder = new com.megvii.liveness.ScreenCaptureHelper.Holder();
    public android.media.projection.MediaProjection projection;
    public ScreenCaptureHelper() {
    }
    public void request(java.lang.Object a0) {
    }
    public static class Holder {
        public com.megvii.liveness.ScreenCaptureHelper.Holder.MyInstance myInstance = new MyInstance();
        public Holder() {
        }
        public static class MyInstance extends com.megvii.liveness.ScreenCaptureHelper {
            public MyInstance() {
            }
            public void release(android.content.Context a0) {
            }
            public void onResult(int a0, int a1, android.content.Intent a2, boolean a3) {
            }
        }
    }
}
