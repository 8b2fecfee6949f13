/*
 * A mutable holder that pairs a saved-point type with a point overlay item; both fields start
 * null.
 */
package com.amap.api.services.a;

import com.autonavi.map.core.IOverlayManager;
import com.autonavi.minimap.base.overlay.PointOverlayItem;

public final class SavedPointOverlayItem
{
    public IOverlayManager.SAVED_POINT_TYPE type;
    public PointOverlayItem item;
}
