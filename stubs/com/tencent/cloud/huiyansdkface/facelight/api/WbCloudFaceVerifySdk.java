// Stand-in for the face-verification SDK's WbCloudFaceVerifySdk (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api;

public class WbCloudFaceVerifySdk {
    private static final com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk INSTANCE = new com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk();
    public WbCloudFaceVerifySdk() {
    }
    public static com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }
    public void release() {
    }
    public void initAdvSdk(android.content.Context a0, android.os.Bundle a1, com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener a2) {
        initSdk(a0, a1, a2);
    }
    /** No verification service is here: the login fails. */
    public void initSdk(android.content.Context a0, android.os.Bundle a1, com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener a2) {
        if (a2 != null) {
            a2.onLoginFailed(notAvailable());
        }
    }
    /** No verification service is here: the verification finishes unverified. */
    public java.lang.Object startWbFaceVerifySdk(android.app.Activity a0, com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener a1) {
        if (a1 != null) {
            a1.onFinish(new com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult(notAvailable()));
        }
        return null;
    }
    private static com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError notAvailable() {
        return new com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError("sdk", "-1", "not available", "the face-verification service is not available");
    }
    public static class InputData implements java.io.Serializable {
        public InputData(java.lang.String a0, java.lang.String a1, java.lang.String a2, java.lang.String a3, java.lang.String a4, java.lang.String a5, java.lang.String a6, int a7, java.lang.String a8) {
        }
    }
}
