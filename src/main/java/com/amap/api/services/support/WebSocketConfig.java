package com.amap.api.services.support;

/**
 * Settings of one websocket connection: the server address, the business id (also the prefix of
 * the message ids), the keep-alive in seconds, the seconds to wait for an answer to a sent message,
 * the SDK that connects, and its key.
 */
public final class WebSocketConfig {
    public String serverUrl;
    public String businessId;
    public int keepAliveSeconds = 60;
    public int answerTimeoutSeconds = 3;
    public SdkInfo sdkInfo;
    public String apiKey;

    /** The prefix of the message ids: the business id. */
    public String getMessageIdPrefix() {
        return businessId;
    }

    public SdkInfo getSdkInfo() {
        return sdkInfo;
    }

    /** Seconds to wait for the answer to a sent message. */
    public int getAnswerTimeoutSeconds() {
        return answerTimeoutSeconds;
    }
}
