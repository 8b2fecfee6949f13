package com.amap.api.services.support;

import unnamed.LottieDownloadCache;

/**
 * The animation download callback of the immersive guide cache: a downloaded animation goes to the
 * cache, which hands its file to the guide waiting for it; a failed one is ignored, like
 * EmptyLottieCallback.
 */
public final class GuideLottieDownloadCallback extends EmptyLottieCallback {
    private final LottieDownloadCache cache;

    public GuideLottieDownloadCallback(LottieDownloadCache cache) {
        this.cache = cache;
    }

    @Override
    public void onSuccess(String url, String filePath) {
        cache.onDownloaded(url, filePath);
    }
}
