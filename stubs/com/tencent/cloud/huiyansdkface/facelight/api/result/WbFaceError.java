// Stand-in for the face-verification SDK's WbFaceError (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceError extends java.lang.RuntimeException {
    private final java.lang.String domain;
    private final java.lang.String code;
    private final java.lang.String reason;
    private final java.lang.String desc;
    public WbFaceError() {
        this(null, null, null, null);
    }
    public WbFaceError(java.lang.String domain, java.lang.String code, java.lang.String reason, java.lang.String desc) {
        super(desc);
        this.domain = domain;
        this.code = code;
        this.reason = reason;
        this.desc = desc;
    }
    public java.lang.String getCode() {
        return code;
    }
    public java.lang.String getReason() {
        return reason;
    }
    public java.lang.String getDomain() {
        return domain;
    }
    public java.lang.String getDesc() {
        return desc;
    }
}
