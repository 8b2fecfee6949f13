// Stand-in for the device-security SDK's DeviceRpcRequest (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.api.service.model;

public class DeviceRpcRequest {
    public DeviceRpcRequest() {
    }
    public void setOs(java.lang.String a0) {
    }
    public void setBizMap(java.util.Map<java.lang.String,java.lang.String> a0) {
    }
    public void setDataMap(java.util.Map<java.lang.String,java.lang.String> a0) {
    }
    public void setToken(java.lang.Object a0) {
    }
}
