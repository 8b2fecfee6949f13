package com.autonavi.jni.ae.gmap.gloverlay;

import com.autonavi.ae.gmap.AMapController;
import com.autonavi.ae.gmap.gloverlay.BaseOverlay;

/**
 * The overlays of one map view, held by the engine.
 */
public class GLOverlayBundle {

    /**
     * The overlay items that a click hit.
     */
    public static class GLAmapFocusHits {
        public long mOverlayHashCode;
        public int mHitedIndex;
        public int mHitedTimes;
    }

    public native int getOverlayCount();

    public native BaseOverlay getOverlay(int index);

    public native void addOverlay(BaseOverlay overlay);

    public native void removeOverlay(BaseOverlay overlay);

    public native void clearOverlayTexture();

    public native void removeAll(boolean releaseTexture);

    /** Lays out the route boards of the bundle's overlays again for the controller's current view. */
    public native void reculateRouteBoard(AMapController controller);
}
