package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkClientTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/hello", exchange -> {
            byte[] body = "hi there".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static class Outcome {
        StringResponse response;
        HttpError error;
    }

    private Outcome send(String path) throws InterruptedException {
        BufferedPacket request = new BufferedPacket();
        request.setUrl("http://localhost:" + server.getAddress().getPort() + path);
        final Outcome outcome = new Outcome();
        NetworkClient.getInstance().send(request, new ResponseListener<StringResponse>() {
            @Override
            public void onSuccess(StringResponse response) {
                outcome.response = response;
            }

            @Override
            public void onError(NetworkClientRequest failed, HttpError error) {
                outcome.error = error;
            }
        });
        // The outcome is handed over on the main thread.
        for (int i = 0; i < 250 && outcome.response == null && outcome.error == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void aGetIsAnsweredWithTheParsedBodyOnTheMainThread() throws Exception {
        Outcome outcome = send("/hello");
        assertNull(outcome.error);
        assertNotNull(outcome.response);
        assertEquals("hi there", outcome.response.getData());
        assertEquals(200, outcome.response.getRequest().state.statusCode);
        assertEquals(ResultCode.SUCCESS, outcome.response.getRequest().state.resultCode);
    }

    @Test
    public void aServerErrorEndsInTheListenersError() throws Exception {
        Outcome outcome = send("/missing");
        assertNull(outcome.response);
        assertNotNull(outcome.error);
    }
}
