/*
 * Singleton service managing two connections, an Apush connection and a WebSocket, each with
 * connect and disconnect calls and its own listener setter. sendMsg returns a boolean and takes a
 * CynetiaWebSocketCallback for each message.
 */
package com.cynetia.solution.service.interfaces;

import com.cynetia.solution.push.interfaces.CynetiaWebSocketCallback;
import com.cynetia.solution.push.interfaces.TrackPushClientListener;
import com.cynetia.solution.push.interfaces.WebSocketClientListener;

public interface ISocketService extends ISingletonService {
    void connectApush(String wesocketServerAddress, String clientID);

    void disconnectApush();

    void connectWebsocket(String url);

    boolean sendMsg(int type, String data, CynetiaWebSocketCallback callback);

    void disconnectWebsocket();

    void setApushListener(TrackPushClientListener trackPushClientListener);

    void setWebSocketListener(WebSocketClientListener webSocketClientListener);
}
