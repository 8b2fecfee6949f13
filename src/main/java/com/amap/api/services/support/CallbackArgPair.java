package com.amap.api.services.support;

/**
 * The two values that a value callback is asked about, reused from call to call.
 *
 * @param <T> type of the value that the callback answers with
 */
public final class CallbackArgPair<T> {
    public Object first;
    public Object second;
}
