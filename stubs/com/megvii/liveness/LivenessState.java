// Stand-in for the liveness-detection SDK's LivenessState (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessState {
    private static final com.megvii.liveness.UploadManager INSTANCE = new com.megvii.liveness.UploadManager();
    public LivenessState() {
    }
    public static com.megvii.liveness.UploadManager getInstance() {
        return INSTANCE;
    }
}
