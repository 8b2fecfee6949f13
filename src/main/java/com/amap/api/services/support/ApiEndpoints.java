package com.amap.api.services.support;

import com.amap.api.services.a.ApiEndpointConfig;

/**
 * The navigation SDK's server addresses, as ApiEndpointConfig keeps them.
 */
public final class ApiEndpoints {
    /**
     * Base address of the share API.
     */
    public static String getBaseUrl() {
        return ApiEndpointConfig.getShareApiUrl();
    }
}
