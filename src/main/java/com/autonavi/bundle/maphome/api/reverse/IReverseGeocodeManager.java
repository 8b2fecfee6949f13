/*
 * Declares reverse geocoding of a GeoPoint: the ReverseGeocodeResponser arrives through a
 * Callback, and the returned Cancelable lets the caller cancel the request.
 */
package com.autonavi.bundle.maphome.api.reverse;

import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;

public interface IReverseGeocodeManager {
    Callback.Cancelable getReverseGeocodeResult(GeoPoint geoPoint, int mode, Callback<ReverseGeocodeResponser> callback);

    Callback.Cancelable getReverseGeocodeResult(GeoPoint geoPoint, int mode, String source, Callback<ReverseGeocodeResponser> callback);
}
