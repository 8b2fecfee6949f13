// Stand-in for the liveness-detection SDK's LivenessController (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessController {
    public LivenessController() {
    }
    public static class Holder extends com.megvii.liveness.LivenessSession {
        public static com.megvii.liveness.LivenessController.Holder INSTANCE = new com.megvii.liveness.LivenessController.Holder();
        public com.megvii.liveness.LivenessController.Holder.UiConfig uiConfig = new UiConfig();
        public Holder() {
        }
        public void cancel(com.megvii.liveness.CancelReason a0) {
        }
        public static class UiConfig {
            public boolean keepFontScale;
            public UiConfig() {
            }
        }
    }
}
