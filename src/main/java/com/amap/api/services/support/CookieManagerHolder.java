package com.amap.api.services.support;

import unnamed.CookieManager;

/**
 * Holds the cookie manager that the network service hands out.
 */
public final class CookieManagerHolder {
    public static final class a {
        public static final CookieManager a = CookieManager.getInstance();
    }
}
