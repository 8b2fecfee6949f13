// Stand-in for the push SDK's ConnectCallback (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush.socketio;

public interface ConnectCallback {
    default void onConnectCompleted(Exception a0, com.alibaba.apush.socketio.SocketIOClient a1) {
    }
}
