// Stand-in for the liveness-detection SDK's LivenessConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessConfig {
    public LivenessConfig() {
    }
}
