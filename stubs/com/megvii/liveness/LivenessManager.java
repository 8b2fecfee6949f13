// Stand-in for the liveness-detection SDK's LivenessManager (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessManager {
    public static java.lang.Object Holder;
    public int bizToken;
    public com.megvii.liveness.LaunchConfig config;
    public int context;
    public LivenessManager() {
    }
    public void notifyResult(int a0, java.lang.String a1) {
    }
}
