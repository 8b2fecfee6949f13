// Stand-in for the liveness-detection SDK's DetectorStopTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectorStopTask implements Runnable {
    private final LivenessDetector2 detector;

    public DetectorStopTask(LivenessDetector2 detector) {
        this.detector = detector;
    }
    /** Runs on the detector's worker thread: clears its state so a new detection starts clean. */
    @Override
    public void run() {
        if (detector != null) {
            detector.reset();
        }
    }
}
