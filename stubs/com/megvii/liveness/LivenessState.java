// Stand-in for the liveness-detection SDK's LivenessState (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessState {
    public LivenessState() {
    }
    public static com.megvii.liveness.UploadManager getInstance() {
        return null;
    }
}
