/*
 * Generic single-result callback; ICrashConfig uses it as Callback<Integer> for upload result
 * codes.
 */
package com.valdevia.android.crash.api;

/**
 * 回调接口
 *
 */
public interface Callback<T> {
    void callback(T result);
}
