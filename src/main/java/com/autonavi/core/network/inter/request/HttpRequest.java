package com.autonavi.core.network.inter.request;

/**
 * A request of the network core: where it goes.
 */
public class HttpRequest {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
