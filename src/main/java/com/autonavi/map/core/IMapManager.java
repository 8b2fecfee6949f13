package com.autonavi.map.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.autonavi.map.mapinterface.IAllMapEventListener;
import com.autonavi.map.mapinterface.IMapView;

/**
 * The map of an activity: its view, its overlays, and the listeners of its events.
 */
public interface IMapManager {
    /** What the map's owner supplies to it. */
    interface IMapManagerOwner {
        /** The view that shows a still image of the map while the map itself is hidden. */
        ImageView getScreenshotImageView();
    }

    IMapView getMapView();

    IOverlayManager getOverlayManager();

    /** Shows the bitmap in place of the map until the map draws again. */
    void resetMapView(Bitmap bitmap);

    /** Pauses rendering after the frames in progress are done. */
    void renderPauseDelay();

    void addAllMapEventListener(IAllMapEventListener listener);
}
