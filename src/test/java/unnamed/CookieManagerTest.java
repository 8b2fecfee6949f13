package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.valdevia.android.network.api.ICommonCallback;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.app.BehindConfig;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Behind the config, the cookie that the web pages hold for the api host (a login page's answer
 * sets it) goes with the app's own uploads to that host's /dsp/ paths, two in a row; an
 * upload to another plain-http path goes without it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CookieManagerTest.App.class)
public class CookieManagerTest {
    static final List<String> received = new CopyOnWriteArrayList<>();
    static final HttpServer server = start();

    static HttpServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                received.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().get("Cookie"));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static class App extends BehindConfig {
        @Override
        protected String config() {
            return "{\"versionName\":\"1.0.0\",\"apiHost\":\"" + host() + "\"}";
        }
    }

    static String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void theWebSessionCookieGoesWithEachUploadToTheApiHost() throws Exception {
        android.webkit.CookieManager.getInstance().setCookie(host(), "sid=driver-session");
        INetworkService network = ServiceLookup.getDefaultImpl(INetworkService.class);
        List<Integer> answers = new CopyOnWriteArrayList<>();
        ICommonCallback callback = result -> answers.add(result.getStatusCode());
        for (String path : List.of("dsp/upload", "dsp/upload", "other/upload")) {
            network.binaryUpload("{\"url\":\"" + host() + path + "\",\"method\":\"post\"}", new byte[]{1, 2}, callback);
        }
        for (int i = 0; i < 100 && answers.size() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        List<String> uploads = new ArrayList<>();
        for (String request : received) {
            if (request.contains("/upload")) {
                uploads.add(request);
            }
        }
        Collections.sort(uploads);
        assertEquals(List.of("/dsp/upload [sid=driver-session]", "/dsp/upload [sid=driver-session]", "/other/upload null"), uploads);
        assertEquals(List.of(200, 200, 200), answers);
    }
}
