package com.amap.api.services.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.amap.location.sdkh.base.network.INetwork;
import com.amap.location.sdkh.base.network.NetworkRequest;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.app.BehindConfig;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Behind the config, the location SDK's network that the location service set up downloads
 * through the app's HTTP service: a served file is saved and its callback hears 200, a missing one
 * is reported as a failure (404).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class NetworkWrapperTest {

    @Test
    public void downloadSavesTheFileAndReportsSuccessOrFailure() throws Exception {
        byte[] plugin = "icecream plugin v2\n".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/plugins/wifi.jar");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? plugin.length : -1);
            if (found) {
                exchange.getResponseBody().write(plugin);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // the network that the location service hands to the location SDK
        INetwork network = LocationService.getInstance().config.networkImpl;

        List<String> answers = new CopyOnWriteArrayList<>();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        List<String> paths = List.of("/plugins/wifi.jar", "/plugins/none.jar");
        for (String path : paths) {
            NetworkRequest request = new NetworkRequest();
            request.url = base + path;
            request.downloadDestinationPath = new File(dir, path.substring(9)).getPath();
            network.download(request, statusCode -> answers.add(path + " " + statusCode));
            CynetiaSocketServiceTest.await(answers, paths.indexOf(path) + 1);
        }
        server.stop(0);

        assertEquals(List.of("/plugins/wifi.jar 200", "/plugins/none.jar 404"), answers);
        assertArrayEquals(plugin, Files.readAllBytes(new File(dir, "wifi.jar").toPath()));
        assertFalse(new File(dir, "none.jar").exists());
    }
}
