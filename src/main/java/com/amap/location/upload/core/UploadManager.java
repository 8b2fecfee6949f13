package com.amap.location.upload.core;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;

import org.json.JSONObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Sends the registered provider's data every interval: its body is posted to its url, and a JSON
 * answer of status 200 goes back to it. A failed send (no network, an unreachable url) hands
 * nothing back; the provider offers the data again next time.
 */
public class UploadManager {
    public static final long INTERVAL = 5 * 60 * 1000L;

    private static volatile UploadProvider provider;
    private static ScheduledExecutorService worker;

    /**
     * Registers the provider in place of the one before, and starts the sends.
     */
    public static synchronized void register(UploadProvider uploadProvider) {
        provider = uploadProvider;
        if (worker == null) {
            worker = Executors.newSingleThreadScheduledExecutor();
            worker.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            }, INTERVAL, INTERVAL, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * One send of the provider's data; false when nothing was sent or the send failed.
     */
    public static boolean upload() {
        UploadProvider p = provider;
        INetwork network = AmapContext.getNetwork();
        if (p == null || network == null) {
            return false;
        }
        try {
            byte[] body = p.getBody();
            if (body == null) {
                return false;
            }
            HttpRequest request = new HttpRequest();
            request.url = p.getUrl();
            request.body = body;
            request.isPost = true;
            HttpResponse response = network.post(request);
            if (response == null || response.statusCode != 200 || response.body == null) {
                return false;
            }
            p.onResponse(new JSONObject(new String(response.body, "UTF-8")));
            return true;
        } catch (Exception e) {
            ALLog.d(e);
            return false;
        }
    }
}
