package com.amap.api.services.support;

import android.graphics.Point;
import android.util.Pair;

import com.autonavi.ae.gmap.AMapController;
import com.cynetia.solution.map.utils.LatLngBounds;

/**
 * The SCTX map view's camera helper, a CameraFitter under its short names: a the controller, b
 * the engine, a(...) the fit of bounds.
 */
public final class SctxCameraFitter extends CameraFitter {
    public final AMapController a;
    public final int b;

    public SctxCameraFitter(AMapController mapController, int engineId) {
        super(mapController, engineId);
        this.a = mapController;
        this.b = engineId;
    }

    public final Pair<Float, Point> a(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
                                      LatLngBounds bounds, int mapWidth, int mapHeight) {
        return fitBounds(paddingLeft, paddingRight, paddingTop, paddingBottom, bounds, mapWidth, mapHeight);
    }
}
