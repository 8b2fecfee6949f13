package com.cynetia.solution.alc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amap.AppInterfaces;
import com.amap.api.services.a.ApiEndpointConfig;
import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestJsonBody;
import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;
import com.sun.net.httpserver.HttpServer;
import com.valdevia.app.BehindConfig;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Behind the config, the navigation SDK that the application started has taken the log config
 * from the shipped asset and plugged in the log uploader: two records that the log engine hands to
 * the SDK's HTTP service reach the log server in the upload form, and its refusal comes back to
 * each record's callback as a 400; a record that cannot be sent comes back as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class SLogManagerTest {

    @Test
    public void twoRecordsAreUploadedWithTheShippedConfig() throws Exception {
        List<String> uploads = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            uploads.add(exchange.getRequestURI().getPath() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{\"ResultCode\":{\"Code\":\"FAIL\",\"Desc\":\"quota\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        ApiEndpointConfig.debugMode = true;
        ApiEndpointConfig.shareApiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

        List<String> answers = new CopyOnWriteArrayList<>();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Response response) {
                answers.add("ok " + response.getStatusCode());
            }

            @Override
            public void onFailure(Response response, NetworkException e) {
                answers.add(response == null ? "failed" : response.getStatusCode() + " " + e.getMessage());
            }
        };
        for (String record : List.of("2024-05-01 10:00:00 I navi start", "2024-05-01 10:00:05 W gps weak")) {
            // as the log engine hands a record on: a type-9 request with the record as its body
            HttpRequest request = new HttpRequest();
            request.addHeader("cynetia-req-type", "9");
            request.setBody(new RequestBinaryBody("text/plain", record.getBytes(StandardCharsets.UTF_8)));
            AppInterfaces.getNetworkService().getHttpService().sendHttp(request, callback);
        }
        for (int i = 0; i < 100 && answers.size() < 2; i++) {
            Thread.sleep(50);
        }
        server.stop(0);

        assertEquals(List.of("400 quota", "400 quota"), answers);

        // a record sent once the server is gone, one with a JSON body and one with none fail back
        answers.clear();
        HttpRequest unsent = new HttpRequest();
        unsent.addHeader("cynetia-req-type", "9");
        unsent.setBody(new RequestBinaryBody("text/plain", "2024-05-01 10:00:09 I navi end".getBytes(StandardCharsets.UTF_8)));
        AppInterfaces.getNetworkService().getHttpService().sendHttp(unsent, callback);
        HttpRequest json = new HttpRequest();
        json.addHeader("cynetia-req-type", "9");
        json.setBody(new RequestJsonBody("{\"log\":\"navi end\"}"));
        AppInterfaces.getNetworkService().getHttpService().sendHttp(json, callback);
        HttpRequest empty = new HttpRequest();
        empty.addHeader("cynetia-req-type", "9");
        AppInterfaces.getNetworkService().getHttpService().sendHttp(empty, callback);
        for (int i = 0; i < 100 && answers.size() < 3; i++) {
            Thread.sleep(50);
        }
        assertEquals(List.of("failed", "failed", "failed"), answers);
        assertEquals(2, uploads.size());
        for (String upload : uploads) {
            assertTrue(upload, upload.startsWith("/v1/sdk/trace/logs uid="));
        }
        assertTrue(uploads.stream().anyMatch(u -> u.endsWith("&content=2024-05-01 10:00:00 I navi start")));
        assertTrue(uploads.stream().anyMatch(u -> u.endsWith("&content=2024-05-01 10:00:05 W gps weak")));
    }
}
