package com.alibaba.apush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ApushClientTest {

    /** Answers the token requests in turn with the given bodies; records each request line. */
    private static ServerSocket tokenServer(List<String> requests, String... bodies) throws Exception {
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            for (String body : bodies) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    while (!head.toString().endsWith("\r\n\r\n")) {
                        head.append((char) in.read());
                    }
                    requests.add(head.substring(0, head.indexOf("\r\n")));
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.0 200 OK\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
                    out.flush();
                } catch (Exception e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    @Test
    public void anAnswerWithoutATokenIsFetchedAgainAndTheTokenOpensThePushChannel() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        try (ServerSocket server = tokenServer(requests, "no token here", "token=abcdefghijk")) {
            ApushClient client = ApushClient.getInstance("app1",
                    "http://localhost:" + server.getLocalPort() + "/token?app=app1", null,
                    (c, data, ack) -> { }, null, null);

            long deadline = System.currentTimeMillis() + 10000;
            while (true) {
                try {
                    // Throws until the token was taken and the socket channel was created.
                    client.reqUnReadMsgCount();
                    break;
                } catch (RuntimeException e) {
                    if (System.currentTimeMillis() > deadline) {
                        fail("the push channel was never opened: " + requests);
                    }
                    Thread.sleep(50);
                }
            }
            assertEquals(2, requests.size());
            assertEquals("GET /token?app=app1 HTTP/1.1", requests.get(1));
        }
    }
}
