package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.app.BehindConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Behind the config, on the main view (where the security defence attaches its storage), a second
 * request for the security model or config while its download runs leaves that download to finish
 * and unpack, and hears its result as the first request does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class SecurityFileManagerTest {
    /** The config: 20 KB of JSON. */
    private static final String CONFIG = "{\"rules\":\"" + "r".repeat(20000) + "\"}";

    @Test
    public void aSecondRequestWhileTheDownloadRunsHearsItsResult() throws Exception {
        BehindConfig.mainView();
        SecurityFileManager files = SecurityFileManager.getInstance();
        // the model archive: one file of 20 KB
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("model.bin"));
            byte[] model = new byte[20000];
            new Random(7).nextBytes(model);
            out.write(model);
        }
        byte[] archive = zip.toByteArray();
        byte[] config = CONFIG.getBytes(StandardCharsets.UTF_8);
        CountDownLatch secondAsked = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService handlers = Executors.newCachedThreadPool();
        server.setExecutor(handlers);
        server.createContext("/mode", exchange -> serve(exchange, archive, secondAsked));
        server.createContext("/config", exchange -> serve(exchange, config, secondAsked));
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            List<String> heard = new CopyOnWriteArrayList<>();
            files.getMode(url + "/mode", md5(archive), callback("first mode", heard));
            files.getConfig(url + "/config", md5(config), callback("first config", heard));
            for (int i = 0; i < 250 && (files.getModeTempFile().length() < 8192
                    || files.getConfigTempFile().length() < 8192); i++) {
                Thread.sleep(20);
            }
            files.getMode(url + "/mode", md5(archive), callback("second mode", heard));
            files.getConfig(url + "/config", md5(config), callback("second config", heard));
            secondAsked.countDown();
            for (int i = 0; i < 250 && heard.size() < 4; i++) {
                Thread.sleep(20);
            }
            Thread.sleep(100);
            String dir = files.getDecoDir();
            assertEquals(Arrays.asList("first config success CONFIG", "first mode success " + dir,
                    "second config success CONFIG", "second mode success " + dir),
                    heard.stream().sorted().collect(Collectors.toList()));
            assertEquals(Arrays.asList("model.bin"), Arrays.asList(new File(dir).list()));
        } finally {
            server.stop(0);
            handlers.shutdown();
        }
    }

    /** Sends the first 8 KB at once and the rest once the second request has been made. */
    private static void serve(HttpExchange exchange, byte[] body, CountDownLatch secondAsked) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, 0, 8192);
            out.flush();
            secondAsked.await(5, TimeUnit.SECONDS);
            out.write(body, 8192, body.length - 8192);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String md5(byte[] body) throws IOException {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "download");
        Files.write(local.toPath(), body);
        return Md5Utils.getFileMd5(local);
    }

    private static SecurityFileManager.ModeCallback callback(String who, List<String> heard) {
        return new SecurityFileManager.ModeCallback() {
            public void onSuccess(String result) {
                heard.add(who + " success " + (CONFIG.equals(result) ? "CONFIG" : result));
            }
            public void onError2(String msg) { heard.add(who + " error " + msg); }
        };
    }
}
