package com.amap.location.support.coord;

import com.amap.location.sdkh.base.tools.geo.OffsetUtils;

/**
 * WGS-84 to GCJ-02 with longitude first, as the callers hold their coordinates.
 */
public class OffsetVersion3 {

    /**
     * @return {longitude, latitude} in GCJ-02
     */
    public static double[] wgs84ToGcj02(double lon, double lat) {
        double[] latLon = OffsetUtils.getOffsetLatlngInMainland(lat, lon);
        return new double[]{latLon[1], latLon[0]};
    }
}
