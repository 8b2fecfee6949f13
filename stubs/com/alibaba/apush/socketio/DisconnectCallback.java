// Stand-in for the push SDK's DisconnectCallback (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush.socketio;

public interface DisconnectCallback {
    default void onDisconnect(Exception a0) {
    }
}
