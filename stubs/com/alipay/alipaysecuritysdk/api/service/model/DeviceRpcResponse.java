// Stand-in for the device-security SDK's DeviceRpcResponse (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.api.service.model;

public class DeviceRpcResponse {
    public DeviceRpcResponse() {
    }
    public java.lang.String getResultDataToJson() {
        return null;
    }
    public java.lang.Object getResultData() {
        return null;
    }
}
