// Stand-in for the face-verification SDK's WbCloudFaceVerifyLoginListener (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

public interface WbCloudFaceVerifyLoginListener {
    default void onLoginSuccess() {
    }
    default void onLoginFailed(com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError a0) {
    }
}
