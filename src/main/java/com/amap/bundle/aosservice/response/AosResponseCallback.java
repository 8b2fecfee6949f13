package com.amap.bundle.aosservice.response;

import com.amap.bundle.aosservice.request.AosRequest;

/**
 * Receives the answer to an AOS request; a caller that only fires the request overrides nothing.
 * The response type given as T (AosStringResponse or AosByteResponse) is the one delivered.
 */
public interface AosResponseCallback<T> {
    default void onSuccess(T response) {
    }

    default void onFailure(AosRequest request, Exception error) {
    }
}
