// Stand-in for the device-security SDK's BQCScanCallback (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.bqcscanservice;

public interface BQCScanCallback {
    default void onCameraOpened() {
    }
    default void onCameraReady() {
    }
    default void onFirstFrameRecognized() {
    }
    default void onParametersSetted(long a0) {
    }
    default void onPreOpenCamera() {
    }
    default void onSurfaceAvaliable() {
    }
    default void onPreviewFrameShow() {
    }
    default void onSurfaceUpdated() {
    }
    default void onEngineLoadSuccess() {
    }
    default void onCameraParametersSetFailed() {
    }
    default void onCameraErrorResult(int a0) {
    }
    default void onCameraFrameRecognized(boolean a0, long a1) {
    }
    default void onStartingPreview() {
    }
    default void onCameraAutoFocus(boolean a0) {
    }
    default void onCameraManualFocusResult(boolean a0) {
    }
    default void onOuterEnvDetected(boolean a0) {
    }
    default void onCameraClose() {
    }
    default void onError(com.alipay.mobile.bqcscanservice.BQCScanError a0) {
    }
    default void onSetEnable() {
    }
}
