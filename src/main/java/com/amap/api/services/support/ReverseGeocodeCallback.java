/*
 * Reverse geocode response callback that only stores the caller's Callback; it adds nothing else
 * to its parent class.
 */
package com.amap.api.services.support;

import com.autonavi.bundle.maphome.api.reverse.ReverseGeocodeResponser;
import com.autonavi.common.Callback;
import com.autonavi.minimap.falcon.base.FalconAosPrepareResponseCallback;

public final class ReverseGeocodeCallback extends FalconAosPrepareResponseCallback<ReverseGeocodeResponser> {

    public final Callback callback;

    public ReverseGeocodeCallback(Callback callback) {
        super();
        this.callback = callback;
    }
}
