package com.amap.api.services.support;

import com.autonavi.minimap.map.DPoint;

/**
 * Web Mercator pixel coordinates (256-pixel tiles) to longitude and latitude.
 */
public final class PixelCoordinates {
    /**
     * The point's longitude (x) and latitude (y) in degrees, for pixel (x, y) at the map level.
     */
    public static DPoint toLonLat(int x, int y, int level) {
        double mapSize = 256.0 * Math.pow(2, level);
        double lon = x / mapSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / mapSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new DPoint(lon, lat);
    }
}
