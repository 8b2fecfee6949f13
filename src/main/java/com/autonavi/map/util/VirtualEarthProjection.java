package com.autonavi.map.util;

import android.graphics.Point;

import com.autonavi.minimap.map.DPoint;

/**
 * Spherical Mercator projection between longitude/latitude and the pixels of the tile pyramid:
 * at level z the world is 256 * 2^z pixels square, with (0,0) at 180W, 85.05N.
 */
public final class VirtualEarthProjection {
    public static final double MIN_LATITUDE = -85.0511287798;
    public static final double MAX_LATITUDE = 85.0511287798;
    public static final double MIN_LONGITUDE = -180;
    public static final double MAX_LONGITUDE = 180;
    private static final int TILE_SIZE = 256;

    private VirtualEarthProjection() {
    }

    private static double clip(double n, double min, double max) {
        return Math.min(Math.max(n, min), max);
    }

    public static long mapSize(int level) {
        return (long) TILE_SIZE << level;
    }

    /** Pixel x, y of a point at the level. */
    public static Point latLongToPixels(double latitude, double longitude, int level) {
        double lat = clip(latitude, MIN_LATITUDE, MAX_LATITUDE);
        double lon = clip(longitude, MIN_LONGITUDE, MAX_LONGITUDE);
        double x = (lon + 180) / 360;
        double sinLat = Math.sin(lat * Math.PI / 180);
        double y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI);
        long size = mapSize(level);
        int px = (int) clip(x * size + 0.5, 0, size - 1);
        int py = (int) clip(y * size + 0.5, 0, size - 1);
        return new Point(px, py);
    }

    /** Longitude (x) and latitude (y) of a pixel at the level. */
    public static DPoint pixelsToLatLong(long pixelX, long pixelY, int level) {
        double size = mapSize(level);
        double x = (clip(pixelX, 0, size - 1) / size) - 0.5;
        double y = 0.5 - (clip(pixelY, 0, size - 1) / size);
        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        double longitude = 360 * x;
        return new DPoint(longitude, latitude);
    }
}
