// Stand-in for the liveness-detection SDK's DetectResult (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface DetectResult {
    default void onProgress(float a0) {
    }
    default void onExtraData(java.util.HashMap<java.lang.String,byte[]> a0) {
    }
    default void onFrame(byte[] a0, java.lang.Object a1, java.lang.Object a2) {
    }
    default void onFinished(int code, String message, com.megvii.liveness.DetectInfo info, byte[] video, byte[] image) {
    }
    default void onActionChange(int index, int action) {
    }
    default void onFaceQuality(int quality) {
    }
    default void onFlashColor(String color) {
    }
    default void onStepChange(int step) {
    }
    default void onActionFail(int index, int reason) {
    }
}
