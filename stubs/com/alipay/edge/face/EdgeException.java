// Stand-in for the device-security SDK's EdgeException (its native engine is not to be had here): only the members the project calls.
package com.alipay.edge.face;

public class EdgeException extends java.lang.RuntimeException {
    public EdgeException() {
    }
    public int getErrorCode() {
        return 0;
    }
}
