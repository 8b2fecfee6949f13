// Stand-in for the liveness-detection SDK's MegLiveDetectConfig (its native engine is not to be had here): only the members the project calls.
package com.megvii.lv5.sdk.manager;

public class MegLiveDetectConfig {
    public MegLiveDetectConfig() {
    }
    public void setBizToken(java.lang.String a0) {
    }
    public void setModelPath(java.lang.String a0) {
    }
    public void setHost(java.lang.String a0) {
    }
    public void setLanguage(java.lang.String a0) {
    }
    public void setShowLogo(boolean a0) {
    }
    public void setAutoAdjustVolume(boolean a0) {
    }
    public void setSuggestVolume(int a0) {
    }
    public void setVerticalDetection(int a0) {
    }
    public void setMediaProjection(android.media.projection.MediaProjection a0) {
    }
    public void setPath1(java.lang.String a0) {
    }
    public void setPath2(java.lang.String a0) {
    }
    public void setConfig_re_request(int a0) {
    }
    public void setConfig_max_time(int a0) {
    }
}
