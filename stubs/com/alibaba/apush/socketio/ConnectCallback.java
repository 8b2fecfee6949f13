// Stand-in for the push SDK's ConnectCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush.socketio;

public interface ConnectCallback {
    default void onConnectCompleted(Exception a0, com.alibaba.apush.socketio.SocketIOClient a1) {
    }
}
