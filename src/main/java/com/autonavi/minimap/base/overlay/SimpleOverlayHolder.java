package com.autonavi.minimap.base.overlay;

import com.autonavi.ae.gmap.gloverlay.BaseOverlay;
import com.autonavi.map.mapinterface.IMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlays that one page keeps on a map view: saving hides them while another page shows,
 * restoring shows those that were visible again, and destroying clears them for good.
 */
public class SimpleOverlayHolder {
    protected final IMapView mMapView;
    protected final List<BaseOverlay> mOverlays = new ArrayList<>();
    private final List<BaseOverlay> mHiddenOnSave = new ArrayList<>();

    public SimpleOverlayHolder(IMapView mapView) {
        mMapView = mapView;
    }

    public void onSave() {
        mHiddenOnSave.clear();
        for (BaseOverlay overlay : mOverlays) {
            if (overlay.isVisible()) {
                overlay.setVisible(false);
                mHiddenOnSave.add(overlay);
            }
        }
    }

    public void onRestore() {
        for (BaseOverlay overlay : mHiddenOnSave) {
            overlay.setVisible(true);
        }
        mHiddenOnSave.clear();
    }

    public void onDestroy() {
        for (BaseOverlay overlay : mOverlays) {
            overlay.clear();
        }
        mOverlays.clear();
        mHiddenOnSave.clear();
    }
}
