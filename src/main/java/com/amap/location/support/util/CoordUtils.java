package com.amap.location.support.util;

import com.amap.location.sdkh.base.tools.geo.OffsetUtils;

/**
 * Coordinate system conversions.
 */
public class CoordUtils {

    /**
     * GCJ-02 back to WGS-84, by refining a guess until its offset lands on the given point.
     */
    public static void Gcj02Towgx84(double lat, double lon, double[] outLat, double[] outLon) {
        double wgsLat = lat;
        double wgsLon = lon;
        for (int i = 0; i < 10; i++) {
            double[] gcj = OffsetUtils.getOffsetLatlngInMainland(wgsLat, wgsLon);
            double dLat = gcj[0] - lat;
            double dLon = gcj[1] - lon;
            wgsLat -= dLat;
            wgsLon -= dLon;
            if (Math.abs(dLat) < 1e-9 && Math.abs(dLon) < 1e-9) {
                break;
            }
        }
        outLat[0] = wgsLat;
        outLon[0] = wgsLon;
    }
}
