// Stand-in for the push SDK's SocketIOClient (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.alibaba.apush.socketio;

public class SocketIOClient {
    public SocketIOClient() {
    }
    public void setReconnectCallback(com.alibaba.apush.socketio.ReconnectCallback a0) {
    }
    public void setDisconnectCallback(com.alibaba.apush.socketio.DisconnectCallback a0) {
    }
    public void on(java.lang.String a0, com.alibaba.apush.socketio.EventCallback a1) {
    }
    public int getHttpResponseCode() {
        return 0;
    }
    public void emit(java.lang.String a0, org.json.JSONArray a1, java.lang.Object a2) {
    }
    public void connect() {
    }
    public void disconnect() {
    }
    public boolean isConnected() {
        return false;
    }
    public void setRequest(com.alibaba.apush.socketio.SocketIORequest a0) {
    }
    /** No push server is reachable here: the connect completes at once with an error. */
    public static void connect(Object httpClient, com.alibaba.apush.socketio.SocketIORequest request, com.alibaba.apush.socketio.ConnectCallback callback) {
        if (callback != null) {
            callback.onConnectCompleted(new java.io.IOException("push server not available"), new SocketIOClient());
        }
    }
}
