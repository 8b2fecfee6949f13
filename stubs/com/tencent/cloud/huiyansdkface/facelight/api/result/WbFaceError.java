// Stand-in for the face-verification SDK's WbFaceError (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError extends java.lang.RuntimeException {
    public WbFaceError() {
    }
    public java.lang.String getCode() {
        return null;
    }
    public java.lang.String getReason() {
        return null;
    }
    public java.lang.String getDomain() {
        return null;
    }
    public java.lang.String getDesc() {
        return null;
    }
}
