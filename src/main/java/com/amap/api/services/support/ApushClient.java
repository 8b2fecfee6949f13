package com.amap.api.services.support;

import com.cynetia.solution.push.interfaces.TrackPushClientListener;

/**
 * The driver's push channel of the share-trip SDK. No push service is configured in this build,
 * so a connect is answered as the push service answers when it cannot be reached: the listener
 * is told the channel is disconnected.
 */
public final class ApushClient {
    public volatile TrackPushClientListener listener;
    public volatile String driverId;
    public volatile String orderId;
    public volatile boolean connected;

    public void connect(String driverId, String orderId) {
        this.driverId = driverId;
        this.orderId = orderId;
        this.connected = false;
        TrackPushClientListener current = listener;
        if (current != null) {
            current.onDisConnect();
        }
    }

    public void disconnect() {
        boolean wasConnected = connected;
        connected = false;
        TrackPushClientListener current = listener;
        if (wasConnected && current != null) {
            current.onDisConnect();
        }
    }
}
