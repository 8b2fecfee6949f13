// Stand-in for the device-security SDK's ICameraFrameCallback (its native engine is not to be had here): only the members the project calls.
package com.zenith.lib.ndkcamera;

public interface ICameraFrameCallback {
    default void onGetCameraFrame(byte[] a0, int a1, int a2) {
    }
    default void setExposureIndex(int a0) {
    }
    default void openCamera() {
    }
    default void startPreviewTexture(android.graphics.SurfaceTexture a0) {
    }
    default void setFrameCallback(com.megvii.liveness.FrameCallback a0) {
    }
    default void setPreviewCallback(com.megvii.liveness.PreviewCallback a0) {
    }
    default void setPhotoCallback(com.megvii.liveness.PhotoCallback a0) {
    }
    default void setEvLightListener(com.megvii.liveness.EvLightListener a0) {
    }
    default void setWhiteBalanceMode(String a0) {
    }
    default void init(boolean a0, android.content.Context a1, com.megvii.liveness.StateListener a2) {
    }
    default com.megvii.liveness.CameraType getCameraType() {
        return null;
    }
    default void setExposureCompensation(int a0) {
    }
    default int[] getExposureCompensation() {
        return null;
    }
    default void setWhiteBalance(int a0) {
    }
    default long getCameraHandle() {
        return 0L;
    }
    default void closeCamera() {
    }
    default void takePhoto() {
    }
    default void handleOpenCamera() {
    }
    default void setFrameCallback() {
    }
    default void handleStartPreview() {
    }
    default void handleStopPreview() {
    }
    default void takePhotoToCallback() {
    }
    default void handleTakePhoto() {
    }
}
