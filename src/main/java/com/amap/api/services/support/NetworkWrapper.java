/*
 * Adapts the location SDK's network interface to the app-wide HTTP service obtained from
 * AppInterfaces. buildHttpRequest turns a NetworkRequest into a plain or signed AOS request, which
 * sendRequest sends asynchronously and sendSyncRequest waits on; both convert results with
 * toNetworkResponse. download and the asynchronous send store the service's request ID back into
 * the NetworkRequest, which cancelRequest later needs. The public operations look up the service
 * on every call and do nothing or return null when it is absent.
 */
package com.amap.api.services.support;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.location.sdkh.base.network.INetwork;
import com.amap.location.sdkh.base.network.NetworkRequest;
import com.amap.location.sdkh.base.network.NetworkResponse;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.network.api.http.IHttpService;
import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.callback.Callback;
import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.request.DownloadRequest;
import com.amap.network.api.http.request.HttpRequest;
import com.amap.network.api.http.response.Response;

import java.util.HashMap;
import java.util.Map;

public final class NetworkWrapper implements INetwork {
    /**
     * 构建HttpRequest请求对象，请求无效时返回null
     */
    public static HttpRequest buildHttpRequest(NetworkRequest networkRequest) {
        String[] strArr = null;
        // Invalid means a null request, a null URL, or a POST without a body; a GET ignores any
        // body.
        if (!(networkRequest == null || networkRequest.url == null)) {
            if (!(networkRequest.isPost && networkRequest.body == null)) {
                HashMap<String, String> hashMap = new HashMap<>();
                Map<String, String> map = networkRequest.headers;
                if (map != null) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        if (entry != null) {
                            // The aos_sign_keys header is not sent: its comma-separated value
                            // becomes the sign key list, e.g. "a,b" gives two keys, and its
                            // presence alone makes this an AosRequest. Other headers are copied as
                            // given.
                            if ("aos_sign_keys".equals(entry.getKey())) {
                                strArr = entry.getValue().split(",");
                            } else {
                                hashMap.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                }
                HttpRequest httpRequest = (strArr == null ? new HttpRequest() : new AosRequest());
                httpRequest.setMethod(networkRequest.isPost ? HttpRequest.METHOD_POST : HttpRequest.METHOD_GET);
                httpRequest.addHeaders(hashMap);
                httpRequest.setUrl(networkRequest.url);
                // The timeout arrives in milliseconds and the request takes seconds: 15000 becomes
                // 15.0.
                httpRequest.setTimeoutSeconds(((double) networkRequest.timeout) / 1000.0d);
                if (httpRequest instanceof AosRequest) {
                    ((AosRequest) httpRequest).addSignKey(strArr);
                }
                if (networkRequest.isPost) {
                    httpRequest.setBody(new RequestBinaryBody("", networkRequest.body));
                }
                return httpRequest;
            }
        }
        return null;
    }

    @Override
    public final void cancelRequest(NetworkRequest networkRequest) {
        if (AppInterfaces.getHttpService() == null) {
            LogUtils.e("NetworkWrapper", "service is null");
        } else if (!(networkRequest == null || networkRequest.requestID == 0)) {
            AppInterfaces.getHttpService().cancel(networkRequest.requestID);
        }
    }

    @Override
    public final void download(NetworkRequest networkRequest, IDownloadCallback iDownloadCallback) {
        IHttpService httpService = AppInterfaces.getHttpService();
        // Without a service nothing is sent and the callback is never invoked.
        if (httpService != null) {
            DownloadRequest downloadRequest = new DownloadRequest();
            downloadRequest.setUrl(networkRequest.url);
            downloadRequest.setDestinationPath(networkRequest.downloadDestinationPath);
            // The returned ID is stored on the request so cancelRequest can find the transfer.
            networkRequest.requestID = httpService.download(downloadRequest, new DownloadCallbackAdapter(iDownloadCallback, downloadRequest));
        }
    }

    @Override
    public final void sendRequest(final NetworkRequest networkRequest, final ICallback iCallback) {
        if (AppInterfaces.getHttpService() == null) {
            LogUtils.e("NetworkWrapper", "service is null");
        } else if (networkRequest == null || iCallback == null) {
            LogUtils.e("NetworkWrapper", "request is null");
        } else {
            HttpRequest buildHttpRequest = buildHttpRequest(networkRequest);
            if (buildHttpRequest == null) {
                LogUtils.e("NetworkWrapper", "httpRequest is null");
                return;
            }
            try {
                Callback b1 = new Callback() {
                    @Override
                    public final void onSuccess(@NonNull Response response) {
                        // A null response converts to null, so the callback can receive a null
                        // NetworkResponse together with the request.
                        iCallback.onResponse(toNetworkResponse(networkRequest.returnBytes, response), networkRequest);
                    }

                    @Override
                    public final void onFailure(@Nullable Response response, @NonNull NetworkException networkException) {
                        // Failures carry only the error code and exception; statusCode and body
                        // stay unset even when a response object is present.
                        NetworkResponse networkResponse = new NetworkResponse();
                        networkResponse.errorCode = networkException.getCode();
                        networkResponse.errorException = networkException;
                        iCallback.onResponse(networkResponse, networkRequest);
                    }
                };
                // The request type chosen in buildHttpRequest decides whether the signed AOS path
                // or the plain HTTP path sends it.
                if (buildHttpRequest instanceof AosRequest) {
                    networkRequest.requestID = AppInterfaces.getHttpService().sendAos((AosRequest) buildHttpRequest, b1);
                } else {
                    networkRequest.requestID = AppInterfaces.getHttpService().sendHttp(buildHttpRequest, b1);
                }
            } catch (Exception e) {
                // A send that throws is only logged, and iCallback is never called for it.
                LogUtils.e("NetworkWrapper", e);
            }
        }
    }

    @Override
    public final NetworkResponse sendSyncRequest(NetworkRequest networkRequest) {
        Response response;
        // A missing service, an invalid request and a thrown exception all return null, told apart
        // only by the log.
        if (AppInterfaces.getHttpService() == null) {
            LogUtils.e("NetworkWrapper", "service is null");
            return null;
        }
        HttpRequest buildHttpRequest = buildHttpRequest(networkRequest);
        if (buildHttpRequest == null) {
            LogUtils.e("NetworkWrapper", "httpRequest is null");
            return null;
        }
        try {
            if (buildHttpRequest instanceof AosRequest) {
                response = AppInterfaces.getHttpService().sendAosSync((AosRequest) buildHttpRequest);
            } else {
                response = AppInterfaces.getHttpService().sendHttpSync(buildHttpRequest);
            }
            return toNetworkResponse(networkRequest.returnBytes, response);
        } catch (Exception e) {
            LogUtils.e("NetworkWrapper", e);
            return null;
        }
    }

    private static NetworkResponse toNetworkResponse(boolean responseBytes, Response response) {
        // Fills exactly one of body or stream: returnBytes true reads the whole body into bytes,
        // false hands over its input stream for the caller to read. Status and headers are copied
        // either way.
        if (response != null) {
            NetworkResponse networkResponse = new NetworkResponse();
            networkResponse.statusCode = response.getStatusCode();
            networkResponse.headers = response.getHeaders();
            if (responseBytes) {
                networkResponse.body = response.getBody().getByteData();
            } else {
                networkResponse.stream = response.getBody().getInputStreamData();
            }
            return networkResponse;
        }
        return null;
    }
}
