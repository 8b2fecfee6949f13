// Stand-in for the liveness-detection SDK's SimpleResponseStatus (its native engine is not to be had here): only the members the project calls.
package com.megvii.liveness;

public class SimpleResponseStatus extends com.megvii.liveness.ResponseStatus {
    public SimpleResponseStatus() {
    }
    public SimpleResponseStatus(com.megvii.liveness.ProtocolInfo a0, int a1, java.lang.String a2) {
    }
    public com.megvii.liveness.ProtocolInfo getProtocol() {
        return null;
    }
    public int getCode() {
        return 0;
    }
    public java.lang.String getReason() {
        return null;
    }
}
