package com.amap.api.services.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.callback.cpp.NativeDownloadCallback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.DownloadRequest;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An engine download that fails still reaches the native side under the id it was given; the
 * engine's requests send the query of their url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class CynetiaHttpServiceTest {

    @Test
    public void failedDownloadCarriesItsRequestId() throws Exception {
        AdapterEnv.setApplication(RuntimeEnvironment.getApplication());
        Constructor<NativeDownloadCallback> make = NativeDownloadCallback.class.getDeclaredConstructor();
        make.setAccessible(true);
        NativeDownloadCallback callback = make.newInstance();
        Field reqId = NativeDownloadCallback.class.getDeclaredField("mReqId");
        reqId.setAccessible(true);
        DownloadRequest request = new DownloadRequest();
        request.setUrl("http://127.0.0.1:1/tile.bin");
        request.setDestinationPath(RuntimeEnvironment.getApplication().getCacheDir() + "/tile.bin");

        int id = new CynetiaHttpService().download(request, callback);

        for (int i = 0; i < 100 && reqId.getInt(callback) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(id, reqId.getInt(callback));
    }

    @Test
    public void plainAndWalkRouteRequestsSendTheQueryOfTheirUrl() throws Exception {
        AdapterEnv.setApplication(RuntimeEnvironment.getApplication());
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicReference<String> query = new AtomicReference<>();
        server.createContext("/ws/walk/newroute", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // "1" is a plain request, "2" a walk route request, which adds its signed params.
            for (String type : new String[] {"1", "2"}) {
                query.set("not reached");
                HttpRequest request = new HttpRequest();
                request.setUrl("http://127.0.0.1:" + server.getAddress().getPort()
                        + "/ws/walk/newroute?city=110000&name=%E5%8C%97%E4%BA%AC");
                request.addHeader("cynetia-req-type", type);
                CountDownLatch done = new CountDownLatch(1);
                new CynetiaHttpService().sendHttp(request, new Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        done.countDown();
                    }

                    @Override
                    public void onFailure(Response response, NetworkException exception) {
                        done.countDown();
                    }
                });
                done.await(10, TimeUnit.SECONDS);
                List<String> sent = Arrays.asList(String.valueOf(query.get()).split("&"));
                assertTrue(type + ": " + sent, sent.contains("city=110000") && sent.contains("name=北京"));
            }
        } finally {
            server.stop(0);
        }
    }
}
