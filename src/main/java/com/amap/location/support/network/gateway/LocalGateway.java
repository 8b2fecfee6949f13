package com.amap.location.support.network.gateway;

import android.os.SystemClock;

import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Answers repeated requests to the configured urls locally: a successful answer is kept for the
 * configured time, and the same request (url and body) within it gets a copy of it instead of a
 * network call. Disabled until a cloud config enables it.
 */
public class LocalGateway {

    private volatile LocalGatewayConfig config = new LocalGatewayConfig();
    private final LinkedHashMap<String, LocalHttpResponse> kept = new LinkedHashMap<String, LocalHttpResponse>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, LocalHttpResponse> eldest) {
            return size() > config.maxSize;
        }
    };

    public boolean isEnable() {
        return config.enable;
    }

    public void update(LocalGatewayConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        synchronized (kept) {
            kept.clear();
        }
    }

    /**
     * The kept answer to this request, or null when the network has to answer it.
     */
    public LocalHttpResponse handleRequest(HttpRequest request) {
        String key = keyOf(request);
        if (key == null) {
            return null;
        }
        synchronized (kept) {
            LocalHttpResponse response = kept.get(key);
            if (response == null) {
                return null;
            }
            if (SystemClock.elapsedRealtime() - response.receivedTime > config.ttl) {
                kept.remove(key);
                return null;
            }
            return copy(response, response.receivedTime);
        }
    }

    /**
     * Keeps a successful answer (status 200 with a body) to a request of the configured urls.
     */
    public void handleResponse(HttpResponse response, HttpRequest request) {
        if (response == null || response.statusCode != 200 || response.body == null) {
            return;
        }
        String key = keyOf(request);
        if (key == null) {
            return;
        }
        synchronized (kept) {
            kept.put(key, copy(response, SystemClock.elapsedRealtime()));
        }
    }

    private String keyOf(HttpRequest request) {
        if (request == null || request.url == null) {
            return null;
        }
        for (String prefix : config.urls) {
            if (request.url.startsWith(prefix)) {
                return request.url + '#' + (request.body == null ? 0 : Arrays.hashCode(request.body));
            }
        }
        return null;
    }

    private static LocalHttpResponse copy(HttpResponse from, long receivedTime) {
        LocalHttpResponse response = new LocalHttpResponse();
        response.statusCode = from.statusCode;
        response.headers = from.headers;
        response.body = from.body;
        response.receivedTime = receivedTime;
        return response;
    }
}
