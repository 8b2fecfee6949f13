package com.amap.api.services.support;

import android.app.Application;

import com.amap.network.api.http.body.RequestBinaryBody;
import com.amap.network.api.http.body.RequestBody;
import com.amap.network.api.http.request.AosRequest;
import com.amap.network.api.http.request.HttpRequest;

/**
 * The navigation SDK's request to a server named by host key: its url is the request's own url,
 * else the host of its host key joined with its path; only a binary body is sent, and never over
 * IPv6.
 */
public final class CynetiaAltRequest extends CynetiaOriginalRequest {

    public CynetiaAltRequest(Application application, HttpRequest httpRequest) {
        super(application, httpRequest);
    }

    @Override
    public final void setupParams() {
        if (request instanceof AosRequest) {
            AosRequest aosRequest = (AosRequest) request;
            uri = ShareNetUtils.buildUrl(aosRequest.getUrl(), aosRequest.getHostKey(), aosRequest.getPath());
        } else {
            uri = request.getUrl();
        }
    }

    @Override
    public final byte[] buildEntityBytes() {
        RequestBody body = request.getBody();
        return body instanceof RequestBinaryBody ? ((RequestBinaryBody) body).getData() : null;
    }

    @Override
    public final boolean isSupportIPV6() {
        return false;
    }
}
