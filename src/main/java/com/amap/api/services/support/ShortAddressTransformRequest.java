package com.amap.api.services.support;

import com.amap.bundle.aosservice.request.AosPostRequest;

/**
 * The short address transform request as ShortAddressRequestHolder sends it.
 */
public abstract class ShortAddressTransformRequest extends AosPostRequest {
}
