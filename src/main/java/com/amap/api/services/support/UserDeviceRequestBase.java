package com.amap.api.services.support;

import com.amap.bundle.aosservice.request.AosPostRequest;

/**
 * The user device request as AuthRequestHolder sends it. prepareRequest() builds the url and parameters just
 * before sending.
 */
public abstract class UserDeviceRequestBase extends AosPostRequest {
    public abstract void prepareRequest();
}
