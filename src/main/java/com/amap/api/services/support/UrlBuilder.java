/*
 * Turns a parameter entity into a GET request through the network processor and returns only that
 * request's URL.
 */
package com.amap.api.services.support;

import com.amap.bundle.network.request.param.builder.ParamEntity;
import com.amap.bundle.network.util.ParamEntityProcessor;

public final class UrlBuilder {
    public static String buildGetUrl(ParamEntity param) {
        return ParamEntityProcessor.entityToAosGetRequest(param).buildHttpRequest().getUrl();
    }
}
