// Stand-in for the device-security SDK's Utils (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.modules.core;

public class Utils {
    public Utils() {
    }
    public static boolean isEmpty(java.lang.String a0) {
        return a0 == null || a0.isEmpty();
    }
    public static boolean isEmpty(java.lang.Object a0) {
        return a0 == null || a0.toString().isEmpty();
    }
    public static String toSafeString(java.lang.Object a0) {
        return a0 == null ? "" : a0.toString();
    }
    public static int parseIntOrDefault(java.lang.String a0, int a1) {
        try {
            return Integer.parseInt(a0.trim());
        } catch (RuntimeException e) {
            return a1;
        }
    }
    public static void signRequest(com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest a0) {
    }
    public static com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse sendRpcRequest(android.content.Context a0, java.lang.String a1, com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcRequest a2) {
        // No device-security server answers here: the reply carries no result data.
        return new com.alipay.alipaysecuritysdk.api.service.model.DeviceRpcResponse();
    }
}
