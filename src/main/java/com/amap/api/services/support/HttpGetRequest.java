package com.amap.api.services.support;

import android.net.Uri;

import unnamed.HttpRequest2;

/**
 * HTTP request fixed to the GET method.
 */
public class HttpGetRequest extends HttpRequest2 {
    public static final String METHOD = "GET";

    public HttpGetRequest(Uri uri) {
        super(uri, METHOD);
    }

    public HttpGetRequest(String str) {
        // The string is parsed by Uri.parse with no check, so a malformed URL is not rejected
        // here.
        super(Uri.parse(str), METHOD);
    }
}
