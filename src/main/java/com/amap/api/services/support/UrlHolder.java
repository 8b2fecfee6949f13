/*
 * Holds a URL string with an optional label and body; toUrl parses the string on each call and
 * returns null when it is malformed or null.
 */
package com.amap.api.services.support;

import java.net.URL;

public final class UrlHolder {
    public String label;
    // the body posted to the URL
    public String body;
    public final String url;

    public UrlHolder(final String url) {
        this.url = url;
    }

    public final URL toUrl() {
        try {
            return new URL(this.url);
        } catch (Exception unused) {
            return null;
        }
    }
}
