/*
 * Bridges the HTTP library's download callback to the location SDK's download callback, passing on
 * only the HTTP status code and dropping progress. The wrapped request is kept just to name its
 * URL in failure logs.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.location.sdkh.base.network.INetwork;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.network.api.http.callback.DownloadCallback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.DownloadRequest;
import com.amap.network.api.http.response.Response;

public final class DownloadCallbackAdapter implements DownloadCallback {
    public final INetwork.IDownloadCallback callback;
    public final DownloadRequest            request;

    public DownloadCallbackAdapter(INetwork.IDownloadCallback iDownloadCallback, DownloadRequest download) {
        this.callback = iDownloadCallback;
        this.request = download;
    }

    @Override
    public final void onFailure(@Nullable Response response, @NonNull NetworkException networkException) {
        try {
            // A missing response is reported as status -1. The callback runs before logging, and
            // any exception from either is swallowed so it never reaches the network library.
            int statusCode = statusCodeOf(response);
            this.callback.onResponse(statusCode);
            LogUtils.e("NetworkWrapper", this.request.getUrl() + "::errorCode=" + networkException.getCode() + ";statusCode=" + statusCode + ";message=" + networkException.getMessage());
        } catch (Exception e) {
        }
    }

    @Override
    public final void onProgress(long j, long j2) {
    }

    @Override
    public final void onSuccess(@NonNull Response response) {
        // Unlike onFailure, exceptions thrown by the callback here are not caught.
        this.callback.onResponse(response.getStatusCode());
    }

    private static int statusCodeOf(Response response) {
        return response == null ? -1 : response.getStatusCode();
    }
}
