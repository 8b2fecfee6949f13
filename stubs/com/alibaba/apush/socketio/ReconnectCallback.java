// Stand-in for the push SDK's ReconnectCallback (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush.socketio;

public interface ReconnectCallback {
    default void onReconnect() {
    }
}
