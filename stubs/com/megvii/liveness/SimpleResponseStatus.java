// Stand-in for the liveness-detection SDK's SimpleResponseStatus (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SimpleResponseStatus extends com.megvii.liveness.ResponseStatus {
    private com.megvii.liveness.ProtocolInfo protocol;
    private int code;
    private java.lang.String reason;
    public SimpleResponseStatus() {
    }
    public SimpleResponseStatus(com.megvii.liveness.ProtocolInfo a0, int a1, java.lang.String a2) {
        this.protocol = a0;
        this.code = a1;
        this.reason = a2;
    }
    public com.megvii.liveness.ProtocolInfo getProtocol() {
        return protocol;
    }
    public int getCode() {
        return code;
    }
    public java.lang.String getReason() {
        return reason;
    }
}
