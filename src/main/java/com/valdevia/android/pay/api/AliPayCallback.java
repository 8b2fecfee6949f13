/*
 * Generic callback that receives a single result of type T.
 */
package com.valdevia.android.pay.api;

public interface AliPayCallback<T> {
    void callback(T result);
}
