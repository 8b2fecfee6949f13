package com.amap.api.services.support;

import unnamed.CookieManager;

/**
 * Holds the cookie manager that the network service hands out.
 */
public final class CookieManagerHolder {
    public static final class Holder {
        public static final CookieManager INSTANCE = CookieManager.getInstance();
    }
}
