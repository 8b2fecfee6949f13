// Stand-in for the liveness-detection SDK's DetectionFrame (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectionFrame {
    public static java.lang.Object holder;
    public DetectionFrame() {
    }
}
