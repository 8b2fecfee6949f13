package com.amap.api.services.support;

/**
 * The lottie download callback of the immersive guide cache; the download only fills the cache, so
 * like EmptyLottieCallback it ignores the result.
 */
public final class hf extends EmptyLottieCallback {
}
