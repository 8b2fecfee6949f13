package com.amap.location.sdk.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The location layer's http access over the network core: a POST carries its body and returns the
 * answer's bytes, an asynchronous GET that asks for a stream gets one, a request with no url is not
 * sent, and a url the cloud hands to the local gateway is answered from its kept copy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class HttpNetworkTest {

    private HttpServer server;
    private String base;
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] in = readAll(exchange.getRequestBody());
            byte[] out = (exchange.getRequestMethod() + ":" + new String(in, StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private HttpRequest request(String path, String body) {
        HttpRequest request = new HttpRequest();
        request.url = base + path;
        request.body = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        request.retryTimes = 0;
        return request;
    }

    @Test
    public void postSendsBodyAndReturnsAnswerBytes() {
        HttpNetwork network = new HttpNetwork();
        HttpResponse response = network.post(request("/a", "hello"));
        assertNotNull(response);
        assertEquals(200, response.statusCode);
        assertArrayEquals("POST:hello".getBytes(StandardCharsets.UTF_8), response.body);

        HttpRequest noUrl = new HttpRequest();
        assertNull(network.get(noUrl));
        assertNull(network.post(request("/a", null)));
        assertEquals(1, hits.get());
    }

    @Test
    public void asyncGetForStreamDeliversStream() throws Exception {
        HttpNetwork network = new HttpNetwork();
        HttpRequest request = request("/s", null);
        request.returnBytes = false;
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<String> body = new AtomicReference<>();
        network.get(request, new INetwork.ICallback() {
            @Override
            public void onResponse(HttpResponse response, HttpRequest req) {
                try {
                    body.set(response.stream == null ? "no stream" : new String(readAll(response.stream), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    body.set(e.toString());
                }
                done.countDown();
            }
        });
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        assertEquals("GET:", body.get());
    }

    @Test
    public void gatewayAnswersKeptCopyOfConfiguredUrl() throws Exception {
        HttpNetwork network = new HttpNetwork();
        AmapCloudManager.getInstance().updateCloud(new JSONObject()
                .put("gateway", new JSONObject().put("enable", true).put("urls", new org.json.JSONArray().put(base + "/g"))));
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("POST:x", new String(network.post(request("/g", "x")).body, StandardCharsets.UTF_8));
        assertEquals("POST:x", new String(network.post(request("/g", "x")).body, StandardCharsets.UTF_8));
        assertEquals(1, hits.get());
        // Another body is another request, and other urls always go to the network.
        network.post(request("/g", "y"));
        network.post(request("/h", "x"));
        network.post(request("/h", "x"));
        assertEquals(4, hits.get());
    }
}
