package com.amap.api.services.support;

import android.text.TextUtils;

import com.cynetia.navisdk.slog.SExceptionLog;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.push.interfaces.CynetiaWebSocketCallback;
import com.cynetia.solution.push.interfaces.TrackPushClientListener;
import com.cynetia.solution.push.interfaces.WebSocketClientListener;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ISdkInfoService;
import com.cynetia.solution.service.interfaces.ISocketService;
import com.cynetia.solution.service.interfaces.attribute.SDKInfo;

/**
 * Facade over the CynetiaSocketManager singleton; every call logs client state first, and
 * failures are logged instead of thrown.
 */
public final class CynetiaSocketService implements ISocketService {
    /**
     * The websocket listener the page set last; a client made for a new socket id takes it.
     */
    private volatile WebSocketClientListener webSocketListener;

    public CynetiaSocketService() {
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final void connectApush(String driverId, String orderId) {
        CynetiaSocketManager manager = CynetiaSocketManager.SingletonHolder.INSTANCE;
        // The log records whether each client exists and whether the websocket is valid, read
        // before the connect is tried.
        StringBuilder builder = new StringBuilder("driverId:").append(driverId).append("|orderId:").append(orderId)
                .append("|userType:1(\u53f8\u673a)|apushClient\u5b58\u5728:").append(manager.apushClient != null)
                .append("|wsClient\u5b58\u5728:").append(manager.wsClient != null).append("|wsValid:");
        SctxWebSocketClient wsClient = manager.wsClient;
        KeyLog.warn("sctxApush", "connect", builder.append(wsClient != null && wsClient.hasConnected).toString());
        try {
            // The channel is the given driver's: without a client, or with one made for another
            // driver, the driver's session (setDriverId) makes it; else the client, which holds
            // the driver's token address, fetches a token there and opens the channel again.
            if (manager.apushClient == null || !TextUtils.equals(driverId, SDKInfo.getDriverId())) {
                CynetiaServiceManager.getService(ISdkInfoService.class).setDriverId(driverId);
            } else {
                manager.apushClient.reOpen();
            }
        } catch (Throwable e) {
            SExceptionLog.e("CynetiaSocketManager", "connectApush", e);
        }
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final void connectWebsocket(String socketId) {
        CynetiaSocketManager manager = CynetiaSocketManager.SingletonHolder.INSTANCE;
        StringBuilder builder = new StringBuilder("socketId\uff1a").append(socketId).append("|apushClient\u5b58\u5728:")
                .append(manager.apushClient != null).append("|wsClient\u5b58\u5728:").append(manager.wsClient != null).append("|wsValid:");
        SctxWebSocketClient wsClient = manager.wsClient;
        KeyLog.warn("sctxWebsocket", "connect", builder.append(wsClient != null && wsClient.hasConnected).toString());
        try {
            SctxWebSocketClient client = manager.wsClient;
            // The socket id's session owns the client: the first connect for an id makes it, with
            // the listener the page set before, and a connect for another id closes the old one.
            if (client == null || !client.uniqueId.equals(socketId)) {
                if (client != null) {
                    client.disconnect(false);
                }
                client = new SctxWebSocketClient(AdapterEnv.getApplication(), socketId);
                client.listener = webSocketListener;
                manager.wsClient = client;
            }
            client.connect();
        } catch (Throwable e) {
            SExceptionLog.e("CynetiaSocketManager", "connectWebsocket", e);
        }
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final void disconnectApush() {
        CynetiaSocketManager manager = CynetiaSocketManager.SingletonHolder.INSTANCE;
        StringBuilder builder = new StringBuilder("disconnectApush\u8c03\u7528|apushClient\u5b58\u5728:")
                .append(manager.apushClient != null).append("|wsClient\u5b58\u5728:").append(manager.wsClient != null).append("|wsValid:");
        SctxWebSocketClient wsClient = manager.wsClient;
        KeyLog.warn("sctxApush", "disconnect", builder.append(wsClient != null && wsClient.hasConnected).toString());
        try {
            manager.apushClient.close();
        } catch (Throwable e) {
            SExceptionLog.e("CynetiaSocketManager", "disconnectApush", e);
        }
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final void disconnectWebsocket() {
        CynetiaSocketManager manager = CynetiaSocketManager.SingletonHolder.INSTANCE;
        StringBuilder builder = new StringBuilder("disconnectWebsocket\u8c03\u7528|apushClient\u5b58\u5728:")
                .append(manager.apushClient != null).append("|wsClient\u5b58\u5728:").append(manager.wsClient != null).append("|wsValid:");
        SctxWebSocketClient wsClient = manager.wsClient;
        KeyLog.warn("sctxWebsocket", "disconnect", builder.append(wsClient != null && wsClient.hasConnected).toString());
        try {
            SctxWebSocketClient client = manager.wsClient;
            if (client != null) {
                // The false flag is passed through unchanged to SctxWebSocketClient.disconnect(boolean).
                client.disconnect(false);
            }
        } catch (Throwable e) {
            SExceptionLog.e("CynetiaSocketManager", "disconnectWebsocket", e);
        }
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final boolean sendMsg(int msgType, String msg, CynetiaWebSocketCallback cynetiaWebSocketCallback) {
        CynetiaSocketManager manager = CynetiaSocketManager.SingletonHolder.INSTANCE;
        try {
            SctxWebSocketClient wsClient = manager.wsClient;
            if (wsClient != null) {
                return wsClient.send(msgType, CynetiaSocketManager.toPayload(msg), cynetiaWebSocketCallback);
            }
        } catch (Throwable e) {
            SExceptionLog.e("CynetiaSocketManager", "sendMsg", e);
        }
        return false;
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final void setApushListener(TrackPushClientListener trackPushClientListener) {
        // Kept before the client exists too: the page sets it first, then connect makes the client.
        CynetiaSocketManager.SingletonHolder.INSTANCE.apushListener = trackPushClientListener;
    }

    @Override // com.cynetia.solution.service.interfaces.ISocketService
    public final void setWebSocketListener(WebSocketClientListener webSocketClientListener) {
        webSocketListener = webSocketClientListener;
        SctxWebSocketClient wsClient = CynetiaSocketManager.SingletonHolder.INSTANCE.wsClient;
        if (wsClient != null) {
            wsClient.listener = webSocketClientListener;
        }
    }
}
