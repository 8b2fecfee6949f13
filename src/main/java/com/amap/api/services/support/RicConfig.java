/*
 * Holds WebSocket connection settings with defaults: an endpoint, an empty token, a 60-second
 * heartbeat, five retries and no session.
 */
package com.amap.api.services.support;

/**
 * RIC WebSocket 连接配置。
 */
public final class RicConfig {
    public String url = "wss://ric-ws.example/ws/openapi/driver/sdk";
    public String token = "";
    public int heartbeatSeconds = 60;
    public int retryCount = 5;
    public EntityRecord session = null;
    public String extra = null;
    public String getToken() {
        return token;
    }
    public EntityRecord getSession() {
        return session;
    }
    public int getRetryCount() {
        return retryCount;
    }
}
