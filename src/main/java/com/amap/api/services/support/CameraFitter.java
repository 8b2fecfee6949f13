/*
 * Finds the zoom level and center point that fit a latitude/longitude box into the map view inside
 * the given paddings. Both corners are projected to pixels, and each axis's span is set against
 * the usable screen span to give a zoom. The smaller of the two is clamped to the controller's
 * limits, and the center is placed so the box meets the padding on the deciding axis.
 */
package com.amap.api.services.support;

import android.graphics.Point;
import android.util.Pair;

import com.autonavi.ae.gmap.AMapController;
import com.cynetia.solution.map.utils.LatLngBounds;

public class CameraFitter {
    public final AMapController mapController;
    public final int            mapId;

    public CameraFitter(AMapController mapController, int mapId) {
        this.mapController = mapController;
        this.mapId = mapId;
    }

    /**
     * Returns the zoom and center in latLonToPixel's pixel space, or null when the bounds are
     * missing or both spans are negative.
     */
    public final Pair<Float, Point> fitBounds(int paddingLeft, int paddingRight, int paddingTop, int paddingBottom, LatLngBounds bounds, int mapWidth, int mapHeight) {
        if (bounds == null || bounds.northeast == null || bounds.southwest == null) {
            return null;
        }

        int x1, y1, x2, y2;

        Point northeast = WebMercatorProjection.latLonToPixel(bounds.northeast.latitude, bounds.northeast.longitude);
        Point southwest = WebMercatorProjection.latLonToPixel(bounds.southwest.latitude, bounds.southwest.longitude);

        int lwidth = northeast.x - southwest.x;
        int lheight = southwest.y - northeast.y;
        int swidth = mapWidth - (paddingLeft + paddingRight);
        int sheight = mapHeight - (paddingTop + paddingBottom);

        if (lwidth < 0 && lheight < 0) {
            return null;
        }

        // Spans of zero or less become 1 so the divisions below never divide by zero.
        if (lwidth <= 0) {
            lwidth = 1;
        }
        if (lheight <= 0) {
            lheight = 1;
        }
        if (swidth <= 0) {
            swidth = 1;
        }
        if (sheight <= 0) {
            sheight = 1;
        }

        float mapScale = mapController.getMapZoomScale(mapId);
        int maxZoomLevel = mapController.getMaxZoomLevel(mapId);
        int minZoomLevel = mapController.getMinZoomLevel(mapId);

        int verticalCenter = mapHeight >> 1;
        x2 = northeast.x;
        y2 = northeast.y;

        int horizontalCenter = mapWidth >> 1;
        x1 = southwest.x;
        y1 = southwest.y;

        float newZoomLevel;
        boolean fitsWidth;
        if (x2 == x1 && y2 == y1) {
            fitsWidth = true;
            newZoomLevel = maxZoomLevel;
        } else {
            // Per axis, zoom = 20 - log2(boxSpan / (screenSpan * mapScale)); e.g. 4096 box pixels
            // over 1024 screen pixels at scale 1 gives 20 - 2 = 18. A zero span on one axis gives
            // an infinite zoom, so the other axis decides.
            float latLngZoomElevation = (float) (20 - (Math.log(Math.abs(y1 - y2) / ((double) sheight * mapScale)) / Math.log(2)));
            float latLngZoomAzimuth = (float) (20 - (Math.log(Math.abs(x1 - x2) / ((double) swidth * mapScale)) / Math.log(2)));

            float minZoomFit = Math.min(latLngZoomAzimuth, latLngZoomElevation);
            // The smaller zoom is the one at which both spans fit; fitsWidth marks the horizontal
            // span as the limiting one.
            fitsWidth = minZoomFit == latLngZoomAzimuth;
            newZoomLevel = Math.min(maxZoomLevel, Math.max(minZoomLevel, minZoomFit));
        }

        Pair<Float, Boolean> result = new Pair<>(newZoomLevel, fitsWidth);
        float zoomLevel = (float) result.first;
        boolean isFull = (boolean) result.second;

        float mapZom = 20 - zoomLevel;
        float scaleForLength = (float) (lwidth / (Math.pow(2, mapZom) * mapScale));
        float scaleForHeight = (float) (lheight / (Math.pow(2, mapZom) * mapScale));
        // With equal paddings this is exactly lwidth / 2, the box midpoint; unequal paddings shift
        // it by half their difference, converted to map units.
        float halfSpanX = (paddingRight - paddingLeft + scaleForLength) * lwidth / (2 * scaleForLength);
        float halfSpanY = (paddingBottom - paddingTop + scaleForHeight) * lheight / (2 * scaleForHeight);
        int centerMapX, centerMapY;
        if (zoomLevel >= maxZoomLevel) {
            //缩放级别已达最大（如bounds为一点）
            centerMapX = (int) (x1 + halfSpanX);
            centerMapY = (int) (y2 + halfSpanY);
        } else if (isFull) {
            //宽度决定缩放级别
            centerMapX = (int) ((mapWidth / 2f - paddingLeft) / scaleForLength * lwidth + x1);
            centerMapY = (int) (y2 + halfSpanY);
        } else {
            centerMapX = (int) (x1 + halfSpanX);
            centerMapY = (int) ((mapHeight / 2f - paddingTop) / scaleForHeight * lheight + y2);
        }

        //屏幕中心偏移，当前恒为0
        float offsetY = verticalCenter - verticalCenter;
        float offsetX = horizontalCenter - horizontalCenter;
        centerMapX += (int) (float) (Math.pow(2, mapZom) * offsetX * mapScale);
        centerMapY += (int) (float) (Math.pow(2, mapZom) * offsetY * mapScale);

        return new Pair<>(zoomLevel, new Point(centerMapX, centerMapY));
    }
}
