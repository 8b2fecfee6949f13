package com.autonavi.map.mapinterface;

import com.autonavi.common.PageBundle;

/**
 * Hears taps on the common overlays of the map (points, lines, tips).
 */
public interface IMapCommonOverlayListener {
    boolean onPointOverlayClick(long overlayId, int index);

    boolean onLineOverlayClick(long overlayId);

    boolean onShowPoiTipView(PageBundle bundle, int type);

    boolean onShowGpsTipView(int type, IGpsOverlay gpsOverlay);
}
