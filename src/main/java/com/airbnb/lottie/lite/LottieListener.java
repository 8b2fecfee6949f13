package com.airbnb.lottie.lite;

/**
 * Receives the result of an asynchronous load, such as a composition read from a file.
 */
public interface LottieListener<T> {
    void onResult(T result);
}
