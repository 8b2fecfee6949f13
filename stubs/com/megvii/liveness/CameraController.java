// Stand-in for the liveness-detection SDK's CameraController (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface CameraController {
    void open(boolean useNewApi, android.content.Context context, OpenCallback callback);

    void close();

    int getCameraType();

    void setWhiteBalanceFrame(int frame);

    void setExposureFrame(int frame);

    void setWhiteBalance(String mode);

    void setEvCallback(EvCallback callback);

    void takePicture(PictureCallback callback);

    public static interface OpenCallback {
    }
    public static interface FrameCallback {
        void onPreviewFrame(byte[] yuv, android.hardware.Camera camera);
    }
    public static interface EvCallback {
    }
    public static interface PictureCallback {
    }
    public static interface StateCallback {
    }
    public static class CameraType {
        public static final int A_CAMERA = 1;
        public CameraType() {
        }
    }
}
