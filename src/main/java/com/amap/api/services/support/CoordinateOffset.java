package com.amap.api.services.support;

import com.amap.location.sdkh.base.tools.geo.OffsetUtils;

/**
 * WGS-84 to GCJ-02, latitude first.
 */
public final class CoordinateOffset {
    /**
     * {lat, lon} shifted to GCJ-02.
     */
    public static double[] transform(double lat, double lon) {
        return OffsetUtils.getOffsetLatlng(lat, lon);
    }
}
