package com.amap.api.services.support;

import com.amap.bundle.immersiverender.ui.components.recyclerview.LayoutSnapListener;

/**
 * The snap helper under its short name; a(...) sets the snap callback.
 */
public final class kf extends RecyclerSnapHelper {
    public void a(LayoutSnapListener listener) {
        setSnapCallback(listener);
    }
}
