// Stand-in for the push SDK's SocketIORequest (its service is not to be had here): where the socket client connects and how it is known there.
package com.alibaba.apush.socketio;

public class SocketIORequest {
    public final String serverAddress;
    public final String query;
    public final String context;
    public final int heartbeatTimeout;
    public final int heartbeatInterval;

    /** The push server's address, the query the client is known by, the channel's path and the heartbeat times in ms. */
    public SocketIORequest(java.lang.String serverAddress, java.lang.Object endpoint, java.lang.String query, java.lang.String context, int heartbeatTimeout, int heartbeatInterval) {
        this.serverAddress = serverAddress;
        this.query = query;
        this.context = context;
        this.heartbeatTimeout = heartbeatTimeout;
        this.heartbeatInterval = heartbeatInterval;
    }

    /** The channel's websocket address: the server's address as ws(s), the channel's path, then the query. */
    public String uri() {
        String base = serverAddress.replaceFirst("^http", "ws");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + context + "websocket/" + (query == null ? "" : query);
    }
}
