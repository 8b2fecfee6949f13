package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.api.services.a.ApiEndpointConfig;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.cynetia.solution.ajxmodule.ModuleApush;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.app.BehindConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Behind the config, with the navigation SDK that the application started: the page's apush module
 * connect for a driver opens that driver's push channel through the SDK's address switch (a token
 * from the token address, then the channel's websocket on the push server), and the page hears the
 * channel taken and two pushed events, each acked to the server; a connect for another driver opens
 * the channel for that one. An empty driver id opens none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class SdkInfoServiceImplTest {

    static String event(String fields) {
        return "5:::{\"name\":\"apushMsg\",\"args\":[{\"app\":\"sctxAppId\"," + fields + "}]}";
    }

    @Test
    public void theDriversPushChannelPassesTwoEventsToThePage() throws Exception {
        List<String> server = new CopyOnWriteArrayList<>();
        HttpServer tokens = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tokens.createContext("/", exchange -> {
            server.add(exchange.getRequestURI().toString());
            byte[] answer = "token=tok-0123456789".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        tokens.start();
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer push = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket socket, ClientHandshake handshake) {
                server.add(handshake.getResourceDescriptor());
                socket.send("1::");
                socket.send(event("\"msgType\":\"subscribed\",\"arg\":\"conn-1,3\""));
                socket.send(event("\"msgId\":\"m1\",\"tm\":\"1\",\"msgType\":\"orderState\",\"state\":\"2\""));
                socket.send(event("\"msgId\":\"m2\",\"tm\":\"2\",\"msgType\":\"orderState\",\"state\":\"3\""));
            }

            @Override
            public void onMessage(WebSocket socket, String message) {
                server.add(message);
            }

            @Override
            public void onClose(WebSocket socket, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket socket, Exception e) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        push.start();
        started.await(5, TimeUnit.SECONDS);
        ApiEndpointConfig.debugMode = true;
        ApiEndpointConfig.pushApiUrl = "http://127.0.0.1:" + push.getPort() + "/";
        ApiEndpointConfig.pushKeepAliveUrl = "http://127.0.0.1:" + tokens.getAddress().getPort() + "/v1/push/kpalive";
        ApiEndpointConfig.pushAppId = "sctxAppId";

        // the share-trip page's apush module, as the page uses it: receive, then connect for its driver
        ModuleApush apush = (ModuleApush) new AjxServiceContext(RuntimeEnvironment.getApplication(),
                "path://amap_bundle_sctx/src/share_trip.page.js").getModuleIns("cynetia.apush");
        List<String> page = new CopyOnWriteArrayList<>();
        apush.receive(args -> page.add(args[0].toString()));
        apush.connect("", "order-1", args -> page.add(args[0].toString()));
        apush.connect("driver-7", "order-1", args -> page.add(args[0].toString()));
        CynetiaSocketServiceTest.await(page, 3);
        List<String> first = new ArrayList<>(page);
        page.clear();
        // another driver's connect opens the channel for that driver
        apush.connect("driver-8", "order-2", args -> page.add(args[0].toString()));
        CynetiaSocketServiceTest.await(page, 4);
        Thread.sleep(200);
        push.stop();
        tokens.stop(0);

        List<String> heard = List.of("{\"code\":1,\"msg\":\"conn-1\"}",
                "{\"app\":\"sctxAppId\",\"msgId\":\"m1\",\"tm\":\"1\",\"msgType\":\"orderState\",\"state\":\"2\"}",
                "{\"app\":\"sctxAppId\",\"msgId\":\"m2\",\"tm\":\"2\",\"msgType\":\"orderState\",\"state\":\"3\"}");
        assertTrue(first.toString(), first.size() == 3 && first.containsAll(heard));
        assertTrue(page.toString(), page.containsAll(heard));
        assertTrue(server.toString(), server.contains("/v1/push/kpalive?driverId=driver-8"));
        assertEquals("/v1/push/kpalive?driverId=driver-7", server.get(0));
        assertTrue(server.get(1), server.get(1).startsWith("/apush/1/websocket/?param=") && server.get(1).contains(",sctxAppId,tok-0123456789&"));
        assertTrue(server.containsAll(List.of("5:::{\"name\":\"ackMsg\",\"args\":[{\"app\":\"sctxAppId\",\"tm\":\"1\",\"msgId\":\"m1\"}]}",
                "5:::{\"name\":\"ackMsg\",\"args\":[{\"app\":\"sctxAppId\",\"tm\":\"2\",\"msgId\":\"m2\"}]}")));
    }
}
