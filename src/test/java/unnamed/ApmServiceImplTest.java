package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.valdevia.activity.NewMapActivity;
import com.valdevia.activity.SplashActivity;
import com.valdevia.app.BehindConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Behind the config, the trace component made by the program records the app going to the
 * background and back as lifecycle events and hands them to the page log upload, which posts them
 * to the api host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApmServiceImplTest.App.class)
public class ApmServiceImplTest {
    static final List<JSONObject> posted = new CopyOnWriteArrayList<>();
    static final HttpServer server = start();

    static HttpServer start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                try {
                    posted.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                } catch (Exception ignored) {
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The api host, where the page log goes when the pages give it no place of its own, is here. */
    public static class App extends BehindConfig {
        @Override
        protected String config() {
            return "{\"versionName\":\"1.0.0\",\"apiHost\":\"http://127.0.0.1:" + server.getAddress().getPort() + "/\"}";
        }
    }

    @Test
    public void backgroundAndForegroundAreUploadedAsLifecycleEvents() throws Exception {
        // the launcher hands over to the consent screen, which the user leaves and comes back to
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent consent = Shadows.shadowOf(Robolectric.buildActivity(NewMapActivity.class, launch).create().get())
                .getNextStartedActivity();
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class, consent).setup();
        screen.pause().stop();
        screen.start().resume();

        List<String> events = new ArrayList<>();
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            Thread.sleep(50);
            events.clear();
            for (JSONObject log : posted) {
                String event = log.getJSONArray("evs").getJSONObject(0).getString("eventType");
                if (event.startsWith("enter")) {
                    assertEquals(TraceManager.INSTANCE.getSessionId(), log.getString("traceId"));
                    events.add(event);
                }
            }
        }
        Collections.sort(events);
        assertEquals(List.of("enterBackgroundTime", "enterForegroundTime"), events);
    }
}
