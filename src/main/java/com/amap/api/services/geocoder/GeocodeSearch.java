package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;

/**
 * Stand-in for the geocoding of the search service, whose server can't be had here: each lookup
 * fails with AMapException.CODE_SERVICE_UNAVAILABLE, which the callers already handle.
 */
public class GeocodeSearch {
    private final Context context;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        throw new AMapException("geocode service unavailable", AMapException.CODE_SERVICE_UNAVAILABLE);
    }

    /** Receives the answers of asynchronous lookups (code 1000 is success). */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
