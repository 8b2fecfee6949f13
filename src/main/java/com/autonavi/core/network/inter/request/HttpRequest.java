package com.autonavi.core.network.inter.request;

import com.amap.api.services.support.ms;

/**
 * A request of the network core: where it goes, and the stats of its exchange (the response
 * body, once a response that counts it has been read).
 */
public class HttpRequest {
    private String url;
    private final ms stats = new ms();

    public ms getStats() {
        return stats;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
