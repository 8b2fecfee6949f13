// Stand-in for the device-security SDK's ErrorCode (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.common.exception;

public class ErrorCode {
    public ErrorCode() {
    }
    public static int build(int a0) {
        return 0;
    }
}
