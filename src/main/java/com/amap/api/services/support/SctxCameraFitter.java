package com.amap.api.services.support;

import android.graphics.Point;
import android.util.Pair;

import com.autonavi.ae.gmap.AMapController;
import com.cynetia.solution.map.utils.LatLngBounds;

/**
 * The SCTX map view's camera helper, a CameraFitter under its short names: controller the controller,
 * engineId the engine, fitBoundsOf(...) the fit of bounds.
 */
public final class SctxCameraFitter extends CameraFitter {
    public final AMapController controller;
    public final int engineId;

    public SctxCameraFitter(AMapController mapController, int engineId) {
        super(mapController, engineId);
        this.controller = mapController;
        this.engineId = engineId;
    }

    public final Pair<Float, Point> fitBoundsOf(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom,
                                             LatLngBounds bounds, int mapWidth, int mapHeight) {
        return fitBounds(paddingLeft, paddingRight, paddingTop, paddingBottom, bounds, mapWidth, mapHeight);
    }
}
