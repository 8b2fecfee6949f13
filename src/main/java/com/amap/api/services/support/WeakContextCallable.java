/*
 * Callable that loads a config entry for a key and mode with ConfigLoader, using the weakly
 * referenced context while it is still reachable and the strongly held one otherwise.
 */
package com.amap.api.services.support;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public final class WeakContextCallable implements Callable {
    public final WeakReference reference;
    /**
     * Held strongly for as long as this callable lives, so the fallback is still there when call
     * runs.
     */
    public final Context context;
    public final int mode;
    public final String key;

    public WeakContextCallable(WeakReference weakReference, Context context, int i, String str) {
        this.reference = weakReference;
        this.context = context;
        this.mode = i;
        this.key = str;
    }

    @Override
    public final Object call() throws Exception {
        // The referent is cast to Context, so the reference must hold a Context or be cleared.
        Context context = (Context) this.reference.get();
        // Fall back to the strongly held context once the weak one is gone
        if (context == null) {
            context = this.context;
        }
        return ConfigLoader.load(context, this.key, this.mode);
    }
}
