package com.amap.api.services.a;

import com.amap.api.services.support.StringPairConcat;

/**
 * API端点配置
 */
public final class ApiEndpointConfig {
    /**
     * Selects whether getShareApiUrl() returns shareApiUrl.
     */
    public static boolean debugMode = false;

    // 行程分享API
    public static String shareApiUrl = "https://shareapi.amap.com/";

    // 推送API
    public static String pushApiUrl = "https://tsapi-apush.amap.com/";

    // 推送心跳 (完整URL)
    public static String pushKeepAliveUrl = "https://shareapi.amap.com/v1/push/kpalive";

    // WebSocket端点
    public static String webSocketUrl = "wss://ric-ws.amap.com/ws/openapi/driver/sdk";

    public static String pushAppId = "amap_tsapi_sctx";
    public static final String USER_AGENT = StringPairConcat.concat("AMAP_SDK_Android_SCTX_", "6.2.4");

    /** 返回行程分享API基础地址 */
    public static String getShareApiUrl() {
        // When debugMode is false, the default address is returned even if shareApiUrl has been changed.
        if (debugMode) {
            return shareApiUrl;
        }
        return "https://shareapi.amap.com/";
    }
}
