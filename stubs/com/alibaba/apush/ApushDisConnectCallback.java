// Stand-in for the push SDK's ApushDisConnectCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush;

public interface ApushDisConnectCallback {
    default void onDisConnect(java.lang.Object a0) {
    }
}
