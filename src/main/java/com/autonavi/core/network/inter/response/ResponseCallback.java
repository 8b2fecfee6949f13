package com.autonavi.core.network.inter.response;

import com.autonavi.core.network.inter.request.HttpRequest;

/**
 * Hears how an asynchronous send of the network core ended.
 */
public interface ResponseCallback<T extends HttpResponse> {
    void onSuccess(T response);

    void onFailure(HttpRequest request, ResponseException exception);
}
