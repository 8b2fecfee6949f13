// Stand-in for the liveness-detection SDK's ScreenRecordManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class ScreenRecordManager {
    public java.lang.ref.WeakReference<com.evvemex.csg.lv5.sdk.screen.service.MediaProjectionService> serviceRef;
    public ScreenRecordManager() {
    }
    public static class Holder extends com.megvii.liveness.ScreenRecordManager {
        public static com.megvii.liveness.ScreenRecordManager.Holder instance = new com.megvii.liveness.ScreenRecordManager.Holder();
        public android.media.projection.MediaProjection mediaProjection;
        public Holder() {
        }
    }
}
