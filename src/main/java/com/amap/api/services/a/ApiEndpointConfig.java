package com.amap.api.services.a;

import com.amap.api.services.support.StringPairConcat;

/**
 * API端点配置
 */
public final class ApiEndpointConfig {
    /**
     * Selects whether a() returns b.
     */
    public static boolean a = false;

    // 行程分享API
    public static String b = "https://shareapi.amap.com/";

    // 推送API
    public static String c = "https://tsapi-apush.amap.com/";

    // 推送心跳 (完整URL)
    public static String d = "https://shareapi.amap.com/v1/push/kpalive";

    // WebSocket端点
    public static String e = "wss://ric-ws.amap.com/ws/openapi/driver/sdk";

    public static String f = "amap_tsapi_sctx";
    public static final String g = StringPairConcat.concat("AMAP_SDK_Android_SCTX_", "6.2.4");

    /** 返回行程分享API基础地址 */
    public static String a() {
        // When a is false, the default address is returned even if b has been changed.
        if (a) {
            return b;
        }
        return "https://shareapi.amap.com/";
    }
}
