// Stand-in for the liveness-detection SDK's MegLiveDetectListener (its native engine is not to be had here): only the members the project calls.
package com.megvii.lv5.sdk.manager;

public interface MegLiveDetectListener {
    default void onLivenessLocalFileCallBack(com.megvii.lv5.sdk.bean.MegliveLocalFileInfo a0) {
    }
    default void onDetectFinish(int a0, String a1, String a2) {
    }
    default void onPreDetectFinish(int a0, String a1) {
    }
    default void onLivenessFileCallback(String a0) {
    }
}
