// Stand-in for the push SDK's DisconnectCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush.socketio;

public interface DisconnectCallback {
    default void onDisconnect(Exception a0) {
    }
}
