package com.amap.api.services.support;

import com.amap.network.api.oss.IOSSService;

/**
 * Holds the OSS service that the network service hands out: NoOpOssService, as the app has no
 * OSS channel.
 */
public final class OssServiceHolder {
    public static final class Holder {
        public static final IOSSService INSTANCE = NoOpOssService.SingletonHolder.instance;
    }
}
