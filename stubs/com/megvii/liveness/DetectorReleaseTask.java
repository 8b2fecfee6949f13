// Stand-in for the liveness-detection SDK's DetectorReleaseTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class DetectorReleaseTask implements Runnable {
    private final LivenessDetector2 detector;

    public DetectorReleaseTask(LivenessDetector2 detector) {
        this.detector = detector;
    }
    /** Runs on the detector's worker thread, then ends that thread. */
    @Override
    public void run() {
        if (detector != null) {
            detector.reset();
            if (detector.workerThread != null) {
                detector.workerThread.quitSafely();
            }
        }
    }
}
