// Stand-in for the device-security SDK's TrustedException (its native engine is not to be had here): only the members the project calls.
package com.alipay.blueshield;

public class TrustedException extends java.lang.RuntimeException {
    public TrustedException(int a0) {
    }
}
