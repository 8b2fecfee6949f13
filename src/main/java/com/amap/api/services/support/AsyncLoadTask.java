/*
 * Wraps a ConfigLoader.load call with a fixed context, key and suffix as a Callable, so the load
 * can be handed to an executor and its result read later from the returned Future.
 */
package com.amap.api.services.support;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AsyncLoadTask implements Callable<Object> {
    public final Context context;
    public final String key;
    public final String suffix;

    public AsyncLoadTask(Context context, String key, String suffix) {
        this.context = context;
        this.key = key;
        this.suffix = suffix;
    }

    @Override
    public final Object call() throws Exception {
        return ConfigLoader.load(this.context, this.key, this.suffix);
    }
}
