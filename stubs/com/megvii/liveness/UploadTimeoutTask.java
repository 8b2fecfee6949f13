// Stand-in for the liveness-detection SDK's UploadTimeoutTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UploadTimeoutTask extends java.util.TimerTask {
    private final FaceDetectBase detector;

    public UploadTimeoutTask(FaceDetectBase detector) {
        this.detector = detector;
    }
    /** The upload took too long: it is finished as it stands. */
    @Override
    public void run() {
        detector.finishUpload();
    }
}
