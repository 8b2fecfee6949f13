/*
 * Builds reverse geocode requests from map points and sends them through GeoRequestHolder with the
 * caller's callback wrapped in ReverseGeocodeCallback. It returns a cancelable built around the
 * same request object. The three-argument form delegates with an empty scene string.
 */
package com.amap.api.services.support;

import com.amap.bundle.mapbase.geo.GeoRequestHolder;
import com.amap.bundle.network.util.AosRequestCancelable;
import com.autonavi.bundle.maphome.api.reverse.IReverseGeocodeManager;
import com.autonavi.bundle.maphome.api.reverse.ReverseGeocodeResponser;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.util.VirtualEarthProjection;
import com.autonavi.minimap.map.DPoint;

public final class ReverseGeocodeManagerImpl implements IReverseGeocodeManager {

    @Override
    public final Callback.Cancelable getReverseGeocodeResult(GeoPoint point, int num, Callback<ReverseGeocodeResponser> callback) {
        return getReverseGeocodeResult(point, num, "", callback);
    }

    @Override
    public final Callback.Cancelable getReverseGeocodeResult(GeoPoint point, int num, String str, Callback<ReverseGeocodeResponser> callback) {
        ReverseGeocodeRequest reverseGeocodeRequest = new ReverseGeocodeRequest();
        // Defaults: one cross, one road, near mode, description type 1 and no POIs. poiNum takes
        // num only when a point is given, so a null point sends a request with no coordinates and
        // zero POIs.
        reverseGeocodeRequest.poiNum = 0;
        reverseGeocodeRequest.reverseGeoDescScene = str;
        reverseGeocodeRequest.crossNum = 1;
        reverseGeocodeRequest.near = true;
        reverseGeocodeRequest.descType = 1;
        reverseGeocodeRequest.roadNum = 1;
        if (point != null) {
            // The point's x and y are pixel coordinates at level 20 of the projection; the
            // converted y becomes the latitude string and x the longitude string.
            DPoint latLng = VirtualEarthProjection.pixelsToLatLong(point.x, point.y, 20);
            reverseGeocodeRequest.latitude = String.valueOf(latLng.y);
            reverseGeocodeRequest.longitude = String.valueOf(latLng.x);
            reverseGeocodeRequest.poiNum = num;
        }
        // Created before sending; it wraps the same request object that GeoRequestHolder receives.
        AosRequestCancelable sendMainMapReverseGeocoder = new AosRequestCancelable(reverseGeocodeRequest);
        GeoRequestHolder.getInstance().sendReverseCode(reverseGeocodeRequest, new ReverseGeocodeCallback(callback));
        return sendMainMapReverseGeocoder;
    }
}
