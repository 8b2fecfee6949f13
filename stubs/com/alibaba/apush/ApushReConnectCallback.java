// Stand-in for the push SDK's ApushReConnectCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush;

public interface ApushReConnectCallback {
    default void onReConnect(java.lang.Object a0, java.lang.String a1, int a2) {
    }
}
