package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.service.interfaces.ICynetiaNetCallback;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The network bridge sends a JSON request through the request base to the server (query, headers
 * and posted body) and hands the server's answer, or its failure, to the callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CynetiaNetImplTest {
    private HttpServer server;
    private final Map<String, String> seen = new HashMap<>();
    private int status = 200;

    @Before
    public void setUp() throws Exception {
        AdapterEnv.setApplication(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange -> {
            seen.put("method", exchange.getRequestMethod());
            seen.put("query", exchange.getRequestURI().getQuery());
            seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
            seen.put("reqType", exchange.getRequestHeaders().getFirst("cynetia-req-type"));
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            seen.put("body", body.toString("UTF-8"));
            byte[] answer = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/api";
    }

    private static final class Result implements ICynetiaNetCallback {
        int code;
        String body;
        String error;

        @Override
        public void onSuccess(int statusCode, String body) {
            this.code = statusCode;
            this.body = body;
        }

        @Override
        public void onFailure(int statusCode, String errMsg, String body) {
            this.code = statusCode;
            this.error = body;
        }
    }

    @Test
    public void postsJsonAndAnswersTheServerBody() {
        Map<String, String> header = new HashMap<>();
        header.put("cynetia-req-type", "1");
        Map<String, String> param = new HashMap<>();
        param.put("k", "v");
        Result result = new Result();

        CynetiaNetImpl.doRequest(header, url(), true, param, "{\"a\":2}", result);

        assertEquals("POST", seen.get("method"));
        assertEquals("k=v", seen.get("query"));
        assertEquals("{\"a\":2}", seen.get("body"));
        assertEquals("application/json;charset=utf-8", seen.get("type"));
        assertNull(seen.get("reqType"));
        assertEquals(200, result.code);
        assertEquals("{\"ok\":1}", result.body);
    }

    @Test
    public void serverErrorReachesTheFailureCallback() {
        status = 500;
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        Result result = new Result();

        CynetiaNetImpl.doRequest(header, url(), false, null, null, result);

        assertEquals("GET", seen.get("method"));
        assertEquals(500, result.code);
        assertNull(result.body);
    }
}
