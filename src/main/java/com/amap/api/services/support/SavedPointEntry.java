package com.amap.api.services.support;

import com.autonavi.minimap.base.overlay.PointOverlayItem;

/**
 * One map item that had the focus when a page saved the overlays' focus, and what kind of item it
 * is. When the focus comes back, the kind with the lowest ordinal wins.
 */
public final class SavedPointEntry {
    public enum SavedPointType {
        POI,
        SCENIC,
        TRAFFIC,
        OTHER
    }

    public final SavedPointType savedPointType;
    public final PointOverlayItem overlayItem;

    public SavedPointEntry(SavedPointType savedPointType, PointOverlayItem overlayItem) {
        this.savedPointType = savedPointType;
        this.overlayItem = overlayItem;
    }
}
