package com.amap.api.services.support;

import com.amap.location.sdkh.base.tools.geo.OffsetUtils;

/**
 * WGS-84 to GCJ-02, longitude first.
 */
public final class GeoTransform {
    /**
     * {lon, lat} shifted to GCJ-02.
     */
    public static double[] transform(double lon, double lat) {
        double[] latLon = OffsetUtils.getOffsetLatlng(lat, lon);
        return new double[]{latLon[1], latLon[0]};
    }
}
