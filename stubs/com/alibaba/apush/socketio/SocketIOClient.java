// Stand-in for the push SDK's SocketIOClient (its service is not to be had here): a socket.io style channel over a websocket of the project's HTTP client.
// Its packets are text: "1::" the server took the channel, "2::" a heartbeat (answered in kind), "5:::{"name":..,"args":[..]}" an event, "0::" the end.
package com.alibaba.apush.socketio;

import android.net.Uri;

import com.amap.api.services.a.WebSocketUpgradeRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HttpClient;
import unnamed.SimpleFuture;
import unnamed.WebSocketConnectHandler;
import unnamed.WebSocketHandshake;

public class SocketIOClient {
    private final HttpClient httpClient;
    private volatile SocketIORequest request;
    private volatile ConnectCallback connectCallback;
    private volatile ReconnectCallback reconnectCallback;
    private volatile DisconnectCallback disconnectCallback;
    private final Map<String, EventCallback> handlers = new ConcurrentHashMap<>();
    private volatile WebSocketHandshake webSocket;
    private volatile boolean connected;
    /** Whether the channel was ever taken, so a later take is a reconnect. */
    private volatile boolean taken;
    private volatile int httpResponseCode;

    private SocketIOClient(HttpClient httpClient, SocketIORequest request) {
        this.httpClient = httpClient;
        this.request = request;
    }

    /** Opens the channel; callback is told once the server takes it, or of the failure. */
    public static void connect(Object httpClient, com.alibaba.apush.socketio.SocketIORequest request, com.alibaba.apush.socketio.ConnectCallback callback) {
        SocketIOClient client = new SocketIOClient((HttpClient) httpClient, request);
        client.connectCallback = callback;
        client.open();
    }

    private void open() {
        final WebSocketUpgradeRequest upgrade = new WebSocketUpgradeRequest(Uri.parse(request.uri()));
        final HttpClient.ResponseFuture response = new HttpClient.ResponseFuture();
        SimpleFuture<WebSocketHandshake> result = new SimpleFuture<>();
        result.setCallback((error, socket) -> {
            httpResponseCode = response.result == null ? 0 : response.result.getLimit();
            if (error != null) {
                if (!taken && connectCallback != null) {
                    connectCallback.onConnectCompleted(error, this);
                } else if (disconnectCallback != null) {
                    disconnectCallback.onDisconnect(error);
                }
                return;
            }
            webSocket = socket;
            socket.dataCallback = (source, data) -> onPacket(data.readString(java.nio.charset.StandardCharsets.UTF_8));
            socket.stream.setEndCallback(this::onEnd);
        });
        httpClient.execute(upgrade, 0, response, new WebSocketConnectHandler(result, upgrade));
    }

    private void onPacket(String packet) {
        String[] parts = packet.split(":", 4);
        switch (parts[0]) {
            case "1":
                connected = true;
                if (!taken) {
                    taken = true;
                    if (connectCallback != null) {
                        connectCallback.onConnectCompleted(null, this);
                    }
                } else if (reconnectCallback != null) {
                    reconnectCallback.onReconnect();
                }
                break;
            case "2":
                webSocket.send("2::");
                break;
            case "5":
                try {
                    JSONObject event = new JSONObject(parts[3]);
                    EventCallback handler = handlers.get(event.optString("name"));
                    if (handler != null) {
                        JSONArray args = event.optJSONArray("args");
                        handler.onEvent(args == null ? new JSONArray() : args, (Acknowledge) null);
                    }
                } catch (JSONException | ArrayIndexOutOfBoundsException e) {
                    // not an event packet: dropped
                }
                break;
            case "0":
                webSocket.stream.close();
                break;
            default:
                break;
        }
    }

    private void onEnd(Exception e) {
        boolean wasConnected = connected;
        connected = false;
        webSocket = null;
        if (wasConnected && disconnectCallback != null) {
            disconnectCallback.onDisconnect(e);
        }
    }

    public void setReconnectCallback(com.alibaba.apush.socketio.ReconnectCallback a0) {
        reconnectCallback = a0;
    }
    public void setDisconnectCallback(com.alibaba.apush.socketio.DisconnectCallback a0) {
        disconnectCallback = a0;
    }
    public void on(java.lang.String a0, com.alibaba.apush.socketio.EventCallback a1) {
        handlers.put(a0, a1);
    }
    /** The HTTP status of the last answer to the channel's upgrade, 0 before one came. */
    public int getHttpResponseCode() {
        return httpResponseCode;
    }
    public void emit(java.lang.String a0, org.json.JSONArray a1, java.lang.Object a2) {
        WebSocketHandshake socket = webSocket;
        if (socket != null) {
            try {
                socket.send("5:::" + new JSONObject().put("name", a0).put("args", a1));
            } catch (JSONException ignored) {
            }
        }
    }
    /** Opens the channel again when it is down. */
    public void connect() {
        if (webSocket == null) {
            open();
        }
    }
    public void disconnect() {
        final WebSocketHandshake socket = webSocket;
        if (socket != null) {
            socket.send("0::");
            socket.stream.getServer().post(socket.stream::close);
        }
    }
    public boolean isConnected() {
        return connected;
    }
    public void setRequest(com.alibaba.apush.socketio.SocketIORequest a0) {
        request = a0;
    }
}
