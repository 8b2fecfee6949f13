// Stand-in for the liveness-detection SDK's LivenessController (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class LivenessController {
    public static java.lang.Object Holder;
    public LivenessController() {
    }
}
