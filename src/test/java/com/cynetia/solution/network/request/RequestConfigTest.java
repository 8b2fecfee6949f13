package com.cynetia.solution.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.cynetia.solution.core.SCTXException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * An SCTX handler's request goes out over HTTP and its answer comes back parsed; a refused
 * connection comes back as the connection error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RequestConfigTest {

    private static final class EchoHandler extends RequestConfig<Void, String> {
        EchoHandler(Context context, String url) {
            super(context);
            isPostFlag = false;
            setCurrentURl(url);
        }

        @Override
        public Map<String, String> getQueryStringMap() {
            return new HashMap<>();
        }

        @Override
        public String getUri() {
            return "v1/test";
        }

        @Override
        public String parseJson(String result) {
            return result;
        }
    }

    @Test
    public void getDataParsesTheServersAnswer() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread serving = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    while ((line = in.readLine()) != null && !line.isEmpty()) {
                        // the request head ends with an empty line
                    }
                    byte[] body = "{\"status\":\"1\"}".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                    out.flush();
                } catch (Exception ignored) {
                }
            });
            serving.start();
            String url = "http://localhost:" + server.getLocalPort() + "/v1/test";
            String answer = new EchoHandler(RuntimeEnvironment.getApplication(), url).getData();
            serving.join(5000);
            assertEquals("{\"status\":\"1\"}", answer);
        }
    }

    @Test
    public void aRefusedConnectionIsReportedAsTheConnectionError() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        }
        try {
            new EchoHandler(RuntimeEnvironment.getApplication(), "http://localhost:" + port + "/v1/test").getData();
            fail("no server listens");
        } catch (SCTXException e) {
            assertEquals("http或socket连接失败 - ConnectionException", e.getErrorMessage());
        }
    }
}
