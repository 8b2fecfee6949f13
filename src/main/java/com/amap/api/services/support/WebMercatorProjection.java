/*
 * Projects latitude and longitude to spherical Mercator metres and shifts the origin to the
 * top-left. It then divides by a fixed metres-per-pixel value to get integer pixels.
 */
package com.amap.api.services.support;

import android.graphics.Point;

/**
 * Description:点位坐标转换
 */
public final class WebMercatorProjection {

    public static Point latLonToPixel(double lat, double lon) {
        Point point = new Point();
        // Clamping latitude keeps the log finite; for lat 0, lon 0 both x and y come out near
        // 134217725.
        lat = Math.min(Math.max(lat, -85.0511287798D), 85.0511287798D);
        lon = Math.min(Math.max(lon, -360.0D), 360.0D);
        double mercatorX = 0.017453292519943295D * lon * 6378137.0D;
        double latValue = 0.017453292519943295D * lat;
        double sinLat = Math.sin(latValue);
        latValue = Math.log((sinLat + 1.0D) / (1.0D - sinLat)) * 6378137.0D / 2.0D;
        point.x = (int) ((2.0037508E7D + mercatorX) / 0.14929106831550598D);
        point.y = (int) ((2.0037508E7D - latValue) / 0.14929106831550598D);
        return point;
    }
}
