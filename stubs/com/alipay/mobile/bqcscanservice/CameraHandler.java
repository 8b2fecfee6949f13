// Stand-in for the device-security SDK's CameraHandler (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.bqcscanservice;

public interface CameraHandler {
    default void init(android.content.Context a0, com.alipay.mobile.bqcscanservice.BQCScanCallback a1) {
    }
    default void onSurfaceViewAvailable() {
    }
    default void release(long a0) {
    }
    default void configAndOpenCamera(java.lang.Object a0) {
    }
    default void openCamera() {
    }
    default void closeCamera() {
    }
}
