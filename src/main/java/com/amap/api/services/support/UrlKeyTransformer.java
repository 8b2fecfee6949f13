package com.amap.api.services.support;

/**
 * Turns an image url into the name its disk cache entry is kept under: the url without its
 * scheme, so the same image asked for over http and https is stored once.
 */
public final class UrlKeyTransformer {
    public String transform(String url) {
        if (url == null) {
            return null;
        }
        int schemeEnd = url.indexOf("://");
        return schemeEnd < 0 ? url : url.substring(schemeEnd + 3);
    }
}
