package com.autonavi.link.connect.direct.heartbeat;

import com.autonavi.link.connect.direct.model.WifiDirectDevice;

/**
 * Told what the peer of the heartbeat link sends, and when the link is lost.
 */
public interface DirectHandshakeObserver {
    /** The first handshake from the peer at the address, with what it told of itself. */
    void onConnectStart(String address, WifiDirectDevice device);

    void onConnectRequest(WifiDirectDevice device);

    void onConnectResponse(int state);

    void onUnbindRequest(WifiDirectDevice device);

    void onUnbindResponse(boolean result);

    void onNetStateRequest();

    void onNetStateResponse(boolean isConnect);

    void onSendOneKeyNaviMessageRequest(int value);

    void onSendOneKeyNaviMessageResponse();

    void onDisconnect();
}
