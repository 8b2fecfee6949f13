// Stand-in for the liveness-detection SDK's LivenessManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

/** The one liveness session of the older flow: its launch settings, token and result callback. */
public class LivenessManager extends LivenessSession {
    public String bizToken;
    public LaunchConfig config;
    public android.content.Context context;
    public DetectorCallback detectorCallback;
    public UiConfig uiConfig = new UiConfig();

    public LivenessManager() {
    }
    /** Hands the result to the session's callback, if one was set. */
    public void notifyResult(int code, String message) {
        notifyResult(code, message, null, null, null);
    }

    public static class Holder {
        public static final LivenessManager INSTANCE = new LivenessManager();
    }

    public static class UiConfig {
        public boolean keepFontScale;
        public UiConfig() {
        }
    }
}
