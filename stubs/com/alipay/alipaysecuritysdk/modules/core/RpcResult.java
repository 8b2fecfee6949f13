// Stand-in for the device-security SDK's RpcResult (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class RpcResult extends com.alipay.alipaysecuritysdk.modules.core.ScpResult {
    public String body;
    public int code;
    public byte[] data;
    public RpcResult() {
    }
}
