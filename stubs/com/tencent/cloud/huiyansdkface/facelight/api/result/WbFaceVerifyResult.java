// Stand-in for the face-verification SDK's WbFaceVerifyResult (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError error;
    public WbFaceVerifyResult() {
        this(null);
    }
    public WbFaceVerifyResult(com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError error) {
        this.error = error;
    }
    public boolean isSuccess() {
        return false;
    }
    public com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError getError() {
        return error;
    }
}
