package com.autonavi.link.connect.direct.heartbeat;

/**
 * What either end of the Wi-Fi Direct heartbeat link (HeartbeatServer, HeartbeatClient) sends to
 * the other, and stopping it.
 */
public interface HeartBeatControlInterface {
    void connectRequest();

    void connectResponse(int state);

    void unbindRequest();

    void unbindResponse(boolean result);

    void netStateRequest();

    void netStateResponse(boolean isConnect);

    void sendOneKeyNaviMessageRequest(int value);

    void sendOneKeyNaviMessageResponse();

    void stopRunning();
}
