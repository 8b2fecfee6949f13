// Stand-in for the push SDK's ReconnectCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush.socketio;

public interface ReconnectCallback {
    default void onReconnect() {
    }
}
