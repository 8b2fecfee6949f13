package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HurlStackTest {
    private HttpServer server;
    private final AtomicReference<String> receivedType = new AtomicReference<>();
    private final AtomicReference<String> receivedBody = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/upload", exchange -> {
            receivedType.set(exchange.getRequestHeaders().getFirst("Content-Type"));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
            }
            receivedBody.set(body.toString("UTF-8"));
            byte[] answer = "stored".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsFileEntriesAsMultipartAndReportsProgress() throws Exception {
        File file = File.createTempFile("trip", ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("point 1,2".getBytes(StandardCharsets.UTF_8));
        }
        FileEntryStore request = new FileEntryStore();
        request.setUrl("http://localhost:" + server.getAddress().getPort() + "/upload");
        request.addEntry("log", file);
        final AtomicLong done = new AtomicLong();
        final AtomicLong total = new AtomicLong();
        HurlStack stack = new HurlStack();
        stack.setListener((req, progress, size) -> {
            done.set(progress);
            total.set(size);
        });

        HttpStackResponse response = stack.performRequest(request);

        assertEquals(200, response.getStatusCode());
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = response.getBodyInputStream()) {
            int b;
            while ((b = in.read()) != -1) {
                answer.write(b);
            }
        }
        assertEquals("stored", answer.toString("UTF-8"));
        assertTrue(receivedType.get(), receivedType.get().startsWith("multipart/form-data; boundary="));
        String boundary = receivedType.get().substring("multipart/form-data; boundary=".length());
        String body = receivedBody.get();
        assertTrue(body, body.contains("name=\"log\"; filename=\"" + file.getName() + "\""));
        assertTrue(body, body.contains("\r\n\r\npoint 1,2\r\n"));
        assertTrue(body, body.endsWith("--" + boundary + "--\r\n"));
        assertEquals(body.getBytes(StandardCharsets.UTF_8).length, total.get());
        assertEquals(total.get(), done.get());
        assertEquals(200, request.state.statusCode);
    }
}
