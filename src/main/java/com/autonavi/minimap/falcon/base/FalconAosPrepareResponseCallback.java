package com.autonavi.minimap.falcon.base;

import com.amap.bundle.aosservice.response.AosByteResponse;
import com.amap.bundle.aosservice.response.AosResponseCallback;

/**
 * The callback of a falcon request whose answer is read into T before it is handed on; a request
 * type's callback extends it and overrides the answers it handles.
 */
public class FalconAosPrepareResponseCallback<T> implements AosResponseCallback<AosByteResponse> {

    public FalconAosPrepareResponseCallback() {
    }
}
