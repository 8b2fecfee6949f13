package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.a.ApiEndpointConfig;
import com.cynetia.solution.push.interfaces.CynetiaWebSocketCallback;
import com.cynetia.solution.push.interfaces.WebSocketClientListener;
import com.cynetia.solution.service.CynetiaServiceManager;
import com.cynetia.solution.service.interfaces.ISocketService;
import com.valdevia.app.BehindConfig;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Behind the config, with the navigation SDK that the application started: the socket service's
 * websocket for a socket id reaches a local server through the SDK's address switch, hands on two
 * driver positions and reports their receipts to the page's listener; a connect for another socket
 * id opens that id's own websocket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class CynetiaSocketServiceTest {

    static void await(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void twoPositionsReachTheServerAndTheirReceiptsComeBack() throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        // acks the client's info (type 4) and answers each position as the server accepts it (type 5)
        WebSocketServer server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket socket, ClientHandshake handshake) {
                received.add(handshake.getResourceDescriptor());
            }

            @Override
            public void onMessage(WebSocket socket, String message) {
                try {
                    JSONObject sent = new JSONObject(message);
                    int bizType = sent.getInt("bizType");
                    JSONObject ack = new JSONObject().put("bizType", bizType).put("statusCode", 200)
                            .put("messageId", sent.getString("messageId"));
                    if (bizType == 101) {
                        ack.put("msgType", 4);
                    } else {
                        received.add(sent.getString("content"));
                        ack.put("msgType", 5).put("content", "{\"errcode\":0,\"errmsg\":\"ok\"}");
                    }
                    socket.send(ack.toString());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket socket, Exception e) {
            }

            @Override
            public void onStart() {
            }
        };
        server.start();
        Thread.sleep(300);
        ApiEndpointConfig.debugMode = true;
        ApiEndpointConfig.webSocketUrl = "ws://127.0.0.1:" + server.getPort() + "/ws/openapi/driver/sdk";
        ISocketService service = CynetiaServiceManager.getService(ISocketService.class);
        List<String> events = new CopyOnWriteArrayList<>();
        // as the page's websocket module does: its listener first, then the connect
        service.setWebSocketListener(new WebSocketClientListener() {
            @Override
            public void onConnected(String msg) {
                events.add(msg);
            }

            @Override
            public void onDisConnected(String msg) {
            }

            @Override
            public void onReceiveUploadPositionReceipt(int code, String message, String detail) {
                events.add(code + " " + message);
            }
        });
        service.connectWebsocket("driver-7");
        await(events, 1);

        List<String> results = new CopyOnWriteArrayList<>();
        CynetiaWebSocketCallback callback = new CynetiaWebSocketCallback() {
            @Override
            public void sendMsgSuccess(String messageId, String json) {
                results.add(json);
            }

            @Override
            public void sendMsgFailed(String messageId, int code, String error) {
                results.add(code + " " + error);
            }
        };
        assertTrue(service.sendMsg(201, "{\"lng\":116.31,\"lat\":39.98}", callback));
        await(results, 1);
        assertTrue(service.sendMsg(201, "{\"lng\":116.32,\"lat\":39.97}", callback));
        await(results, 2);
        // another socket id gets a websocket of its own, which the page's listener hears too
        service.connectWebsocket("driver-8");
        await(events, 4);
        server.stop();

        assertEquals(List.of("{\"errcode\":0,\"errmsg\":\"ok\"}", "{\"errcode\":0,\"errmsg\":\"ok\"}"), results);
        assertEquals(List.of("success! mUniqueId:driver-7", "0 ok", "0 ok", "success! mUniqueId:driver-8"), events);
        assertTrue(received.containsAll(List.of("{\"lng\":116.31,\"lat\":39.98}", "{\"lng\":116.32,\"lat\":39.97}")));
        assertTrue(received.stream().anyMatch(query -> query.contains("businessId=driver-8")));
    }
}
