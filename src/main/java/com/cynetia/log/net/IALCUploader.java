/*
 * Declares one method that sends an HttpRequest with a Callback.
 */
package com.cynetia.log.net;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.request.HttpRequest;

public interface IALCUploader {

    void sendRequest(HttpRequest request, Callback callback);
}
