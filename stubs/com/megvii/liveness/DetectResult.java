// Stand-in for the liveness-detection SDK's DetectResult (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public interface DetectResult {
    default void onProgress(float a0) {
    }
    default void onExtraData(java.util.HashMap<java.lang.String,byte[]> a0) {
    }
    default void onFrame(byte[] a0, java.lang.Object a1, java.lang.Object a2) {
    }
    default void onFinished(java.lang.Object a0, java.lang.Object a1, com.megvii.liveness.DetectInfo a2, byte[] a3, byte[] a4) {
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
