package com.amap.network.api.http.callback;

import com.amap.network.api.http.exception.NetworkException;
import com.amap.network.api.http.response.Response;

/**
 * Result of an asynchronous request. On failure the response is there when the server answered.
 */
public interface Callback {
    void onSuccess(Response response);

    void onFailure(Response response, NetworkException exception);
}
