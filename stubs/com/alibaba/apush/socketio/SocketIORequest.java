// Stand-in for the push SDK's SocketIORequest (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush.socketio;

public class SocketIORequest {
    public SocketIORequest(java.lang.String a0, java.lang.Object a1, java.lang.String a2, java.lang.String a3, int a4, int a5) {
    }
}
