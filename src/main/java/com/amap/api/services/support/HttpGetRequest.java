/*
 * Builds AsyncHttpRequest objects with the method fixed to GET, from a Uri or from a string that
 * is parsed into one.
 */
package com.amap.api.services.support;

import android.net.Uri;

import unnamed.AsyncHttpRequest;

public class HttpGetRequest extends AsyncHttpRequest {
    public static final String METHOD = "GET";

    public HttpGetRequest(Uri uri) {
        super(uri, METHOD);
    }

    public HttpGetRequest(String str) {
        super(Uri.parse(str), METHOD);
    }
}
