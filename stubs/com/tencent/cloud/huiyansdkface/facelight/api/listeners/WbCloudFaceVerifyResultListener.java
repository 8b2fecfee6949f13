// Stand-in for the face-verification SDK's WbCloudFaceVerifyResultListener (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

public interface WbCloudFaceVerifyResultListener {
    default void onFinish(com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult a0) {
    }
}
