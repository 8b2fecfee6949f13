package com.amap.api.services.support;

/**
 * The image loader installed by MediaServiceInit.
 */
public final class InstanceHolder {
    public static MediaImageLoader instance;
}
