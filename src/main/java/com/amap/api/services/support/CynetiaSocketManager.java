package com.amap.api.services.support;

import com.alibaba.apush.ApushClient;
import com.cynetia.solution.push.interfaces.TrackPushClientListener;

/**
 * Holds the two long connections of the share-trip SDK: the apush client for pushed events and
 * the websocket client (SctxWebSocketClient) for position uploads. Each stays null until the session that owns it
 * sets it.
 */
public final class CynetiaSocketManager {

    public static final class SingletonHolder {
        public static final CynetiaSocketManager INSTANCE = new CynetiaSocketManager();
    }

    public volatile ApushClient apushClient;
    /** Told of the apush channel's connects, events and disconnects. */
    public volatile TrackPushClientListener apushListener;
    public volatile SctxWebSocketClient wsClient;

    /**
     * The content a message is sent with: the message itself, an empty one for null.
     */
    public static String toPayload(String msg) {
        return msg == null ? "" : msg;
    }
}
