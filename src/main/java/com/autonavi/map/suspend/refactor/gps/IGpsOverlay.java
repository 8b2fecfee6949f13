/*
 * Contract for the map overlay that draws the GPS position item. Callers place the item by screen
 * coordinates, offsets, alpha and a Location, switch center lock and focus movement, read the
 * current position, and subscribe to view updates carrying center, size, zoom and rotation.
 */
package com.autonavi.map.suspend.refactor.gps;

import com.amap.api.services.support.IGpsLayerItem;
import com.amap.location.type.location.Location;
import com.autonavi.common.model.GeoPoint;

public interface IGpsOverlay {
    interface IGpsOverlayListener {
        void onUpdated(GeoPoint centerPoint, int width, int height, int zoomLevel, float rotation);
    }

    void addListener(IGpsOverlayListener listener);
    void removeListener(IGpsOverlayListener listener);
    GeoPoint getCurrentPosition();
    @Deprecated
    void addItem(IGpsLayerItem Item);
    void setItem(int x, int y, int offsetX, int offsetY, int alpha, Location location);
    void setCenterLocked(boolean locked);
    /**
     * Overload that adds a real-GPS flag and a first-item flag.
     */
    void setItem(boolean isRealGPS, int x, int y, int offsetX, int offsetY, int alpha, Location location, boolean isFirstItem);
    IGpsLayerItem getItem();
    void setMoveToFocus(boolean moveToFocus);
    boolean clear();
}
