package com.amap.api.services.support;

import com.amap.bundle.aosservice.request.AosPostRequest;

/**
 * The poi code point request as PoiRequestHolder sends it; PoiCodepointRequest is the one written
 * out. prepareRequest() builds the url and parameters just before sending.
 */
public abstract class PoiCodepointRequestBase extends AosPostRequest {
    public abstract void prepareRequest();
}
