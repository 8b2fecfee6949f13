package com.autonavi.map.core;

import com.autonavi.map.maplayer.OpenLayerInteractiveListener;
import com.autonavi.map.suspend.IGpsLayer;

/**
 * The overlays of the map: the gps layer, traffic points, and the focused item.
 */
public interface IOverlayManager {
    /** What a saved focus was on. */
    enum SAVED_POINT_TYPE {
        NONE,
        POI,
        TRAFFIC,
        GEO
    }

    /** The overlay of traffic event points. */
    interface ITrafficPointOverlay {
        void setOpenLayerInteractiveListener(OpenLayerInteractiveListener listener);

        /** Takes the traffic event points off the map's focus. */
        void clear();
    }

    IGpsLayer getGpsLayer();

    ITrafficPointOverlay getTrafficPointOverlay();

    /** Saves the current focus and returns its key. */
    int saveFocus();

    void deleteSaveFocusKey(int key);

    void clearAllFocus();

    boolean isScenicSelected();

    /** Restores the overlays after the map has been created again. */
    void restoreWhenMapCreate();
}
