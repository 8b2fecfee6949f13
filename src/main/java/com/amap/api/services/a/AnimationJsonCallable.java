package com.amap.api.services.a;

import java.util.concurrent.Callable;

/**
 * {@link Callable} that returns {@code AnimationCompositionCache.a} for its two strings.
 */
public final class AnimationJsonCallable implements Callable {
    public final String a;
    public final String b;

    /**
     * Both strings are stored unchanged and passed to AnimationCompositionCache.a only when call() runs.
     */
    public AnimationJsonCallable(String primaryKey, String fallbackKey) {
        this.a = primaryKey;
        this.b = fallbackKey;
    }

    @Override
    public final Object call() throws Exception {
        return AnimationCompositionCache.a(this.a, this.b);
    }
}
