// Stand-in for the liveness-detection SDK's CameraBase (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class CameraBase {
    public static int whiteBalanceValues;
    public CameraBase() {
    }
    public java.lang.Object sendCommand(int a0) {
        return null;
    }
    public void onCameraClosed() {
    }
    public void setExposureIndex(int a0) {
    }
    public void openCamera() {
    }
    public void startPreviewTexture(android.graphics.SurfaceTexture a0) {
    }
    public void setFrameCallback(com.megvii.liveness.FrameCallback a0) {
    }
    public void setPreviewCallback(com.megvii.liveness.PreviewCallback a0) {
    }
    public void setPhotoCallback(com.megvii.liveness.PhotoCallback a0) {
    }
    public void setEvLightListener(com.megvii.liveness.EvLightListener a0) {
    }
    public void setWhiteBalanceMode(String a0) {
    }
    public void init(boolean a0, android.content.Context a1, com.megvii.liveness.StateListener a2) {
    }
    public com.megvii.liveness.CameraType getCameraType() {
        return null;
    }
    public void setExposureCompensation(int a0) {
    }
    public int[] getExposureCompensation() {
        return null;
    }
    public void setWhiteBalance(int a0) {
    }
    public long getCameraHandle() {
        return 0L;
    }
    public void closeCamera() {
    }
    public void takePhoto() {
    }
    public void handleOpenCamera() {
    }
    public void setFrameCallback() {
    }
    public void handleStartPreview() {
    }
    public void handleStopPreview() {
    }
    public void takePhotoToCallback() {
    }
    public void handleTakePhoto() {
    }
}
