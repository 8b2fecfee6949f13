// Stand-in for the liveness-detection SDK's DetectorStopTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectorStopTask {
    public DetectorStopTask(java.lang.Object a0) {
    }
}
