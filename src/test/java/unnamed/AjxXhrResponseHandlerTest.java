package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.network.api.Result;
import com.valdevia.app.BehindConfig;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Behind the config, a page's request through the network service hears the server's answer; one
 * that asks for the cache hears that it was not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class AjxXhrResponseHandlerTest {

    @Test
    public void aPagesRequestHearsTheServersBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/poi", exchange -> {
            byte[] body = "{\"code\":1,\"name\":\"北京站\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AtomicReference<Result> answer = new AtomicReference<>();
            ServiceLookup.getDefaultImpl(INetworkService.class).fetch("{\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/poi?id=7\",\"method\":\"get\"}", answer::set);
            for (int i = 0; i < 250 && answer.get() == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertNotNull(answer.get());
            assertEquals(200, answer.get().getStatusCode());
            assertEquals("{\"code\":1,\"name\":\"北京站\"}", answer.get().getResponse());

            // A form request that asks for the cache (aosSign.ent) is not sent, and hears so.
            AtomicReference<Result> cached = new AtomicReference<>();
            ServiceLookup.getDefaultImpl(INetworkService.class).fetch("{\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/poi?id=8\",\"method\":\"get\",\"isNew\":false,"
                    + "\"aosSign\":{\"ent\":true}}", cached::set);
            assertNotNull(cached.get());
            assertFalse(cached.get().isSuccess());
        } finally {
            server.stop(0);
        }
    }
}
