/*
 * Wraps a GLOverlayBundle so callers can count, fetch, add and remove overlays without checking
 * for a null bundle: with no bundle, additions and removals do nothing, the count is 0 and lookups
 * return null.
 */
package com.amap.api.services.support;

import com.autonavi.ae.gmap.gloverlay.BaseOverlay;
import com.autonavi.jni.ae.gmap.gloverlay.GLOverlayBundle;

public final class OverlayBundleWrapper {

    public final GLOverlayBundle bundle;

    public OverlayBundleWrapper(GLOverlayBundle bundle) {
        this.bundle = bundle;
    }

    public final int getCount() {
        GLOverlayBundle bundle = this.bundle;
        if (bundle != null) {
            return bundle.getOverlayCount();
        }
        // Zero when no bundle was supplied, so a loop bounded by getCount() never calls getOverlay
        // on a null bundle.
        return 0;
    }

    public final void removeOverlay(BaseOverlay overlay) {
        GLOverlayBundle bundle = this.bundle;
        if (bundle != null) {
            bundle.removeOverlay(overlay);
        }
    }

    public final BaseOverlay getOverlay(int i) {
        GLOverlayBundle bundle = this.bundle;
        if (bundle != null) {
            return bundle.getOverlay(i);
        }
        return null;
    }

    public final void addOverlay(BaseOverlay overlay) {
        GLOverlayBundle bundle = this.bundle;
        if (bundle != null) {
            bundle.addOverlay(overlay);
        }
    }
}
