package com.autonavi.jni.ae.gmap.utils;

/**
 * Conversions between longitude/latitude and the engine's pixel coordinates at a zoom level
 * (Web Mercator, 256-pixel tiles).
 */
public class GLMapUtil {

    /**
     * {lon, lat} of the pixel.
     */
    public static double[] pixelToLonLat(int x, int y, int level) {
        double mapSize = 256.0 * Math.pow(2, level);
        double lon = x / mapSize * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / mapSize;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new double[]{lon, lat};
    }

    /**
     * {x, y} pixel of the point.
     */
    public static int[] lonLatToPixel(double lon, double lat, int level) {
        double mapSize = 256.0 * Math.pow(2, level);
        double sinLat = Math.sin(Math.toRadians(lat));
        double x = (lon + 180.0) / 360.0 * mapSize;
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * mapSize;
        return new int[]{(int) x, (int) y};
    }
}
