package com.autonavi.common;

/**
 * The result of an asynchronous call: the value, or the error.
 */
public interface Callback<T> {
    /** A call that can be cancelled before its result arrives. */
    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    void callback(T result);

    void error(Throwable throwable, boolean callbackError);
}
