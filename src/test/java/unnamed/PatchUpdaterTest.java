package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchUpdaterTest {

    @Test
    public void aCancelledPatchDownloadStopsWhereItIs() throws Exception {
        CountDownLatch cancelled = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/patch.apk", exchange -> {
            exchange.sendResponseHeaders(200, 2 * 8192);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[8192]);
                out.flush();
                cancelled.await(5, TimeUnit.SECONDS);
                out.write(new byte[8192]);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
            PatchUpdater updater = new PatchUpdater(activity);
            updater.startDownload("http://127.0.0.1:" + server.getAddress().getPort() + "/patch.apk",
                    "2", "0", "patch", "apk");
            File patch = new File(updater.downloadTask.filePath);
            for (int i = 0; i < 250 && patch.length() < 8192; i++) {
                Thread.sleep(20);
            }
            updater.cancelDownload(activity, null, null);
            cancelled.countDown();
            for (int i = 0; i < 250 && updater.downloadTask != null; i++) {
                Thread.sleep(20);
            }
            assertNull(updater.downloadTask);
            assertEquals(8192, patch.length());
        } finally {
            server.stop(0);
        }
    }
}
