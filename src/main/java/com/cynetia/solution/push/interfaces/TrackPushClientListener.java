/*
 * Listener for the push client's connect, disconnect and named-event notifications.
 */
package com.cynetia.solution.push.interfaces;

public interface TrackPushClientListener {

    void onConnect(String clientId);

    void onDisConnect();

    void onEvent(String eventName, String eventData);

}
