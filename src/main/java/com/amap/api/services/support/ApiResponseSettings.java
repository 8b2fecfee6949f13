package com.amap.api.services.support;

/**
 * Response settings of an API request.
 */
public final class ApiResponseSettings {
    public boolean acceptGzip = true;
    public int maxRetry;
}
