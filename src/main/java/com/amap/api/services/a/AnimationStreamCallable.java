package com.amap.api.services.a;

import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * 输入流Callable
 */
public final class AnimationStreamCallable implements Callable {
    public final InputStream a;
    public final String b;

    public AnimationStreamCallable(InputStream inputStream, String assetsName) {
        a = inputStream;
        b = assetsName;
    }

    @Override
    public final Object call() throws Exception {
        return AnimationCompositionCache.b(a, b);
    }
}
