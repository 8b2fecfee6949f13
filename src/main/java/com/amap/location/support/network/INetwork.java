package com.amap.location.support.network;

import java.io.File;

/**
 * Http access of the location layer.
 */
public interface INetwork {

    interface ICallback {
        void onResponse(HttpResponse response, HttpRequest request);
    }

    HttpResponse get(HttpRequest request);

    void get(HttpRequest request, ICallback callback);

    HttpResponse post(HttpRequest request);

    void post(HttpRequest request, ICallback callback);

    void cancelRequest(HttpRequest request);

    void upLoadFile(String url, String fileName, File file, ICallback callback);
}
