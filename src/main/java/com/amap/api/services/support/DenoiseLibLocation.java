package com.amap.api.services.support;

/**
 * Where the cloud denoise library (bundle "amap_bundle_cloud_denoise_so") lies on disk once it
 * was fetched: a, empty until then. One shared holder (b), made on first use.
 */
public final class DenoiseLibLocation {
    public static volatile DenoiseLibLocation b;

    public volatile String a;
}
