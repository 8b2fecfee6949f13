// Stand-in for the device-security SDK's ScpResult (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class ScpResult {
    public int code;
    public java.lang.String data;
    public ScpResult() {
    }
}
