package com.amap.api.services.support;

/**
 * Holds the ALC upload proxy, whose uploader (a) the log setup plugs in.
 */
public final class AlcUploadProxyHolder {
    public static final class Holder {
        public static final ProxyALCUploader INSTANCE = ProxyALCUploader.SingletonHolder.INSTANCE;
    }
}
