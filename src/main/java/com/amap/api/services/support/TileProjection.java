/*
 * Converts between latitude/longitude and spherical Mercator pixel coordinates for 256-pixel tiles
 * at a given zoom. Both methods take meters per pixel as the world width divided by 256·2^zoom.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.map.DPoint;

public abstract class TileProjection {

    /**
     * 像素坐标转换为经纬度（x 为经度，y 为纬度）
     */
    public static DPoint tileToLatLng(long tileX, long tileY ,int zoom){
        int width = 256;
        double oMetersPerPixel = 4.007501668557849E07 / ((1 << zoom) * width);
        DPoint latLng = new DPoint();
        // tileX and tileY are multiplied by meters per pixel, so they count pixels from the west
        // and north edges of the map.
        double mX = tileX * oMetersPerPixel - 2.0037508342789244E07;
        double mY = 2.0037508342789244E07 - tileY * oMetersPerPixel;
        double lon_rad = mX / 6.378137E06;
        latLng.x = lon_rad * 57.29577951308232;
        // Inverse Mercator: turns the y offset in meters back into latitude with 2·atan(exp(·)).
        double lat_rad = 1.5707963267948966 - 2 * Math.atan(Math.exp(-mY / 6.378137E06));
        latLng.y = lat_rad * 57.29577951308232;
        return latLng;
    }

    /**
     * 经纬度转换为像素坐标
     */
    public static DPoint latLngToPixel(double latitude, double longitude, int zoom) {
        DPoint pixel = new DPoint();
        // Latitudes are clamped to ±85.0511287798, where the square Mercator map ends, and
        // longitudes to ±180.
        if(latitude < -85.0511287798) latitude = -85.0511287798;
        if(latitude > 85.0511287798) latitude = 85.0511287798;
        if(longitude < -180.0) longitude = -180.0;
        if(longitude > 180.0) longitude = 180.0;
        long mapSize = 256L << zoom;
        double oMetersPerPixel = 4.007501668557849E07 / mapSize;

        double lon_rad = longitude * 3.141592653589793 / 180.0;
        double mX = lon_rad * 6.378137E06;
        double lat_rad = latitude * 3.141592653589793 / 180.0;
        double sin = Math.sin(lat_rad);
        double mY = Math.log((sin + 1.0) / (1.0 - sin)) * 3.189068E06;

        // Example at zoom 0: the map is 256 pixels wide at about 156543 m per pixel, and latitude
        // 0, longitude 0 gives 128.5 including the +0.5. Results are clamped to 0..255 and are not
        // rounded.
        double dX = (mX + 2.0037508342789244E07) / oMetersPerPixel + 0.5;
        double dY = (2.0037508342789244E07 - mY) / oMetersPerPixel + 0.5;

        double maxPixel = mapSize - 1L;
        pixel.x = Math.min(Math.max(dX, 0.0), maxPixel);
        pixel.y = Math.min(Math.max(dY, 0.0), maxPixel);
        return pixel;
    }
}
