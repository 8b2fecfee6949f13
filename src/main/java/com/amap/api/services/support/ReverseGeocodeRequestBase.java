package com.amap.api.services.support;

import com.amap.bundle.aosservice.request.AosPostRequest;

/**
 * The reverse geocode request as GeoRequestHolder sends it; ReverseGeocodeRequest is the one
 * written out. prepareRequest() builds the url and parameters just before sending.
 */
public abstract class ReverseGeocodeRequestBase extends AosPostRequest {
    public abstract void prepareRequest();
}
