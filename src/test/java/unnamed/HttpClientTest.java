package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.amap.api.services.support.ConnectHandler;
import com.amap.api.services.support.StringConverter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class HttpClientTest {

    /** What the callback was told, and on which thread. */
    private static final class Outcome extends HttpClient.HttpCallback {
        final CountDownLatch done = new CountDownLatch(1);
        Exception exception;
        DecodeConfig response;
        String data;
        String thread;

        @Override
        public void onCompleted(Exception exception, DecodeConfig response, String data) {
            this.exception = exception;
            this.response = response;
            this.data = data;
            this.thread = Thread.currentThread().getName();
            done.countDown();
        }
    }

    /** Answers the first request with a redirect to /token, the second with the token. */
    private static ServerSocket serveTokenAfterRedirect() throws Exception {
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            String[] answers = {
                    "HTTP/1.0 302 Found\r\nLocation: /token\r\nContent-Length: 0\r\n\r\n",
                    "HTTP/1.0 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\n\r\ntoken=abcdefghijk"};
            for (String answer : answers) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    while (!head.toString().endsWith("\r\n\r\n")) {
                        head.append((char) in.read());
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(answer.getBytes(StandardCharsets.UTF_8));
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

    private static Outcome get(HttpClient client, String url) throws Exception {
        Outcome outcome = new Outcome();
        HttpClient.ResponseFuture future = new HttpClient.ResponseFuture();
        RequestHandle handle = new RequestHandle();
        client.execute(new AsyncHttpRequest(Uri.parse(url), "GET"), 0, future,
                new ConnectHandler(client, outcome, handle, new StringConverter()));
        handle.setParent(future);
        assertTrue(outcome.done.await(10, TimeUnit.SECONDS));
        return outcome;
    }

    @Test
    public void aGetFollowsTheRedirectAndHandsBackTheBodyOnTheDispatcher() throws Exception {
        try (ServerSocket server = serveTokenAfterRedirect()) {
            HttpClient client = new HttpClient(new SocketEventLoop("HttpClientTest"));

            Outcome outcome = get(client, "http://localhost:" + server.getLocalPort() + "/apush/token");

            assertNull(outcome.exception);
            assertEquals("token=abcdefghijk", outcome.data);
            assertEquals(200, outcome.response.getLimit());
            assertEquals("utf-8", outcome.response.charset());
            assertEquals("HttpClientTest", outcome.thread);
        }
    }

    @Test
    public void aRefusedConnectionReachesTheCallbackAsItsError() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        HttpClient client = new HttpClient(new SocketEventLoop("HttpClientTest"));

        Outcome outcome = get(client, "http://localhost:" + port + "/apush/token");

        assertNotNull(outcome.exception);
        assertNull(outcome.data);
    }
}
