// Stand-in for the liveness-detection SDK's DetectorReleaseTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectorReleaseTask {
    public DetectorReleaseTask(java.lang.Object a0) {
    }
}
