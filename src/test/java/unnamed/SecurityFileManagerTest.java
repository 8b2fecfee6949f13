package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.valdevia.app.BehindConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Behind the config, on the main view (where the security defence attaches its storage), a second
 * request for the security model while its download runs leaves that download to finish and unpack.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class SecurityFileManagerTest {

    @Test
    public void aSecondModeRequestLeavesTheRunningDownloadAlone() throws Exception {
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
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "archive");
        Files.write(local.toPath(), archive);
        String md5 = Md5Utils.getFileMd5(local);
        CountDownLatch secondAsked = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mode", exchange -> {
            exchange.sendResponseHeaders(200, archive.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(archive, 0, 8192);
                out.flush();
                secondAsked.await(5, TimeUnit.SECONDS);
                out.write(archive, 8192, archive.length - 8192);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/mode";
            List<String> heard = new CopyOnWriteArrayList<>();
            SecurityFileManager.ModeCallback callback = new SecurityFileManager.ModeCallback() {
                public void onSuccess(String dirPath) { heard.add("success " + dirPath); }
                public void onError2(String msg) { heard.add("error " + msg); }
            };
            files.getMode(url, md5, callback);
            for (int i = 0; i < 250 && files.getModeTempFile().length() < 8192; i++) {
                Thread.sleep(20);
            }
            files.getMode(url, md5, callback);
            secondAsked.countDown();
            for (int i = 0; i < 250 && heard.isEmpty(); i++) {
                Thread.sleep(20);
            }
            Thread.sleep(100);
            assertEquals(List.of("success " + files.getDecoDir()), heard);
            assertEquals(Arrays.asList("model.bin"), Arrays.asList(new File(files.getDecoDir()).list()));
        } finally {
            server.stop(0);
        }
    }
}
