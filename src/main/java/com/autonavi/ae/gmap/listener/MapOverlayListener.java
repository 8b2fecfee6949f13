package com.autonavi.ae.gmap.listener;

import com.autonavi.jni.ae.gmap.gloverlay.GLOverlayBundle;

/**
 * Hears taps on the map's overlays, and taps that hit none.
 */
public interface MapOverlayListener {
    /** A tap on no overlay; true if taken. */
    boolean onBlankClick(int engineId);

    /** A tap on some overlay; true if taken. */
    boolean onNoBlankClick(int engineId);

    void onNoFeatureClick(int engineId);

    void onLineOverlayClick(int engineId, GLOverlayBundle.GLAmapFocusHits hits);

    void onPointOverlayClick(int engineId, GLOverlayBundle.GLAmapFocusHits hits);
}
