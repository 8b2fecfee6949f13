package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.app.BehindConfig;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Behind the config, a page's file upload and a plain upload reach their url. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class UploadRequestTest {

    @Test
    public void uploadsReachTheirUrlWithTheirParams() throws Exception {
        List<String> queries = Collections.synchronizedList(new ArrayList<>());
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upload", exchange -> {
            queries.add(String.valueOf(exchange.getRequestURI().getQuery()));
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"code\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
            Files.write(photo.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";

            // A page's upload: the files to send under data.uploadFiles.
            JSONObject data = new JSONObject().put("uploadFiles",
                    new JSONObject().put("photo", "file://" + photo.getAbsolutePath()).toString());
            JSONObject page = new JSONObject().put("url", url + "?city=110000").put("method", "post")
                    .put("data", data).put("body", "{\"note\":\"a\"}");
            AtomicReference<Result> answer = new AtomicReference<>();
            ServiceLookup.getDefaultImpl(INetworkService.class).fetch(page.toString(), answer::set);
            for (int i = 0; i < 250 && answer.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(answer.get());
            assertEquals(200, answer.get().getStatusCode());
            assertEquals(1, queries.size());
            assertTrue(queries.get(0), queries.get(0).contains("city=110000"));
            assertTrue(bodies.get(0).contains("jpeg bytes"));

            // A plain upload sends its params with its url.
            UploadRequest plain = new UploadRequest(url, Collections.singletonMap("name", "北京"), null, false);
            plain.addEntry("photo", photo);
            AtomicReference<Object> outcome = new AtomicReference<>();
            NetworkClient.getInstance().send(plain, new ResponseListener<StringResponse>() {
                @Override
                public void onSuccess(StringResponse response) {
                    outcome.set(response.getData());
                }

                @Override
                public void onError(NetworkClientRequest failed, HttpError error) {
                    outcome.set(error);
                }
            });
            for (int i = 0; i < 250 && outcome.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("{\"code\":1}", outcome.get());
            assertEquals("name=北京", queries.get(1));
            assertTrue(bodies.get(1).contains("jpeg bytes"));
        } finally {
            server.stop(0);
        }
    }
}
