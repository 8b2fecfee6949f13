package com.amap.api.services.support;

import unnamed.FetchCallback;

/**
 * Callback of the denoise library's bundle fetch. It is handed the holder that is to learn where
 * the library lies; the fetch tells it nothing, so the holder is not kept.
 */
public final class DenoiseLibFetchCallback implements FetchCallback {
    public DenoiseLibFetchCallback(DenoiseLibLocation holder) {
    }
}
