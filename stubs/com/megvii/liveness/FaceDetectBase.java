// Stand-in for the liveness-detection SDK's FaceDetectBase (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FaceDetectBase {
    public com.megvii.liveness.SdkResult baseResult;
    public com.megvii.liveness.LivenessDetector2 detector;
    public com.megvii.liveness.FaceDetectBase.FrameQueue frameQueue;
    public com.megvii.liveness.FrameSource frameSource;
    public int hdImageQueue;
    public FaceDetectBase() {
    }
    public void finishUpload() {
    }
    /** Where detection progress and results go. */
    public com.megvii.liveness.DetectResult callback;

    public com.megvii.liveness.DetectResult getCallback() {
        return callback;
    }
    public void onReleased(int a0) {
    }
    public void start(android.content.Context a0) {
    }
    public void init(android.content.Context context) {
    }
    public void onCameraOpened() {
    }
    public void onFrame(com.megvii.liveness.FrameData a0, java.lang.Object a1) {
    }
    public boolean isFaceValidQualityLater(int a0, boolean a1) {
        return false;
    }
    public static class FrameQueue {
        public FrameQueue() {
        }
        public void offer(com.megvii.liveness.FrameData a0) {
        }
        public com.megvii.liveness.FrameData take() {
            return null;
        }
    }
}
