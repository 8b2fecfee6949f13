package com.autonavi.minimap.base.overlay;

import com.autonavi.ae.gmap.gloverlay.BaseOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of points (markers) on the map of one engine.
 */
public class PointOverlay extends BaseOverlay {
    protected final List<PointOverlayItem> mItems = new ArrayList<>();

    public PointOverlay(int engineId) {
        super(engineId);
    }

    @Override
    public void clear() {
        mItems.clear();
    }
}
