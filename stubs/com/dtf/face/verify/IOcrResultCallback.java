// Stand-in for the face-verification SDK's IOcrResultCallback (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.verify;

public interface IOcrResultCallback {
    default Class<? extends android.app.Activity> getFaceVerifyClazz() {
        return null;
    }
    default com.dtf.face.api.IDTUIListener getUiCustomListener() {
        return null;
    }
    default com.dtf.face.config.OSSConfig getOSSConfig() {
        return null;
    }
    default boolean needUseOss() {
        return false;
    }
    default void updateOcrInfo(String a0, String a1) {
    }
    default void updateFrontBitmap(byte[] a0) {
    }
    default void updateBackBitmap(byte[] a0) {
    }
    default void init() {
    }
    default void sendResAndExit(String a0) {
    }
}
