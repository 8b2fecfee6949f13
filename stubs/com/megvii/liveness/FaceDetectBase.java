// Stand-in for the liveness-detection SDK's FaceDetectBase (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class FaceDetectBase {
    public com.megvii.liveness.SdkResult baseResult;
    public com.megvii.liveness.LivenessDetector2 detector;
    public final com.megvii.liveness.FaceDetectBase.FrameQueue frameQueue = new com.megvii.liveness.FaceDetectBase.FrameQueue();
    public com.megvii.liveness.FrameSource frameSource;
    public final java.util.concurrent.LinkedBlockingQueue<byte[]> hdImageQueue = new java.util.concurrent.LinkedBlockingQueue<>();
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
    /** Frames waiting for the detect thread. */
    public static class FrameQueue {
        private final java.util.concurrent.LinkedBlockingQueue<com.megvii.liveness.FrameData> frames = new java.util.concurrent.LinkedBlockingQueue<>();

        public FrameQueue() {
        }
        public void offer(com.megvii.liveness.FrameData frame) {
            frames.offer(frame);
        }
        /** Waits for the next frame; null when the waiting thread is interrupted. */
        public com.megvii.liveness.FrameData take() {
            try {
                return frames.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
