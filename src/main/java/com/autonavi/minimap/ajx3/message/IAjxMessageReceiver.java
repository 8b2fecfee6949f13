package com.autonavi.minimap.ajx3.message;

/**
 * Receives the messages that JS posts to native code under an event name.
 */
public interface IAjxMessageReceiver {
    void onMessageReceive(String eventName, String params);
}
