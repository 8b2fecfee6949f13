// Stand-in for the push SDK's ApushConnectCallback (its service is not to be had here): only the members the project calls; the push channel over SocketIOClient calls it.
package com.alibaba.apush;

public interface ApushConnectCallback {
    default void onConnectCompleted(java.lang.Object a0, java.lang.String a1, int a2) {
    }
}
