// Stand-in for the liveness-detection SDK's UploadTimeoutTask (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class UploadTimeoutTask {
    public UploadTimeoutTask(com.megvii.liveness.FaceDetectBase a0) {
    }
}
