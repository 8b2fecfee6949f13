package com.amap.api.services.support;

/**
 * Where the cloud denoise library (bundle "amap_bundle_cloud_denoise_so") lies on disk once it
 * was fetched: path, empty until then. One shared holder (instance), made on first use.
 */
public final class DenoiseLibLocation {
    public static volatile DenoiseLibLocation instance;

    public volatile String path;
}
