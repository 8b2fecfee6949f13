// Stand-in for the liveness-detection SDK's LivenessManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessManager {
    public int bizToken;
    public com.megvii.liveness.LaunchConfig config;
    public android.content.Context context;
    public LivenessManager() {
    }
    public void notifyResult(int a0, java.lang.String a1) {
    }
    public static class Holder extends com.megvii.liveness.LivenessSession {
        public static com.megvii.liveness.LivenessManager.Holder INSTANCE;
        public com.megvii.liveness.DetectorCallback detectorCallback;
        public com.megvii.liveness.LivenessManager.Holder.UiConfig uiConfig;
        public Holder() {
        }
        public static class UiConfig {
            public boolean keepFontScale;
            public UiConfig() {
            }
        }
    }
}
