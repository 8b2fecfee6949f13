/*
 * Defines the HTTP entry points. Plain HTTP and AOS requests each come in two forms: an
 * asynchronous one that takes a Callback and returns an int, and a synchronous one that returns a
 * Response or throws NetworkException. Downloads report through a DownloadCallback.
 */
package com.amap.network.api.http;

import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.callback.DownloadCallback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.request.DownloadRequest;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * The Keep annotations stop ProGuard from removing or renaming this interface and its methods.
 */
@Keep
@KeepClassMembers
public interface IHttpService {

    /**
     * Obtain host
     */
    String getHost(String s);

    /**
     * asynchronous http request
     */
    int sendHttp(HttpRequest request, Callback callback);

    /**
     * synchronous http request
     */
    Response sendHttpSync(HttpRequest request) throws NetworkException;

    /**
     * Asynchronous aos request
     */
    int sendAos(AosRequest request, Callback callback);

    /**
     * Synchronous aos request
     */
    Response sendAosSync(AosRequest request) throws NetworkException;

    /**
     * Download request
     */
    int download(DownloadRequest request, DownloadCallback callback);

    /**
     * Cancel request that specify target.
     */
    void cancel(int target);
}
