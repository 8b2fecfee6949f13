// Stand-in for the device-security SDK's CodeBuilder (its native engine is not to be had here): only the members the project calls.
package com.alipay.android.phone.wallet;

public class CodeBuilder {
    public CodeBuilder(java.lang.String a0, int a1) {
    }
    public java.lang.Object setErrorCorrectionLevel(java.lang.Object a0) {
        return null;
    }
}
