package com.amap.api.services.support;

import unnamed.FetchCallback;

/**
 * Callback of the denoise library's bundle fetch; it carries the holder that is to learn where
 * the library lies.
 */
public final class q4 implements FetchCallback {
    public final r4 holder;

    public q4(r4 holder) {
        this.holder = holder;
    }
}
