package com.amap.api.services.support;

import com.amap.api.services.a.t7;

/**
 * The navigation SDK's server addresses, as t7 keeps them.
 */
public final class ApiEndpoints {
    /**
     * Base address of the share API.
     */
    public static String getBaseUrl() {
        return t7.a();
    }
}
