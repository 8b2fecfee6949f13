// Stand-in for the push SDK's EventCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush.socketio;

public interface EventCallback {
    default void onEvent(org.json.JSONArray a0, com.alibaba.apush.socketio.Acknowledge a1) {
    }
    default void onCompleted(Exception a0, java.lang.Object a1, String a2) {
    }
    default void onEvent(org.json.JSONArray a0, java.lang.Object a1) {
    }
}
