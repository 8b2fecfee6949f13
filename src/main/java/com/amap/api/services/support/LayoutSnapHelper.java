package com.amap.api.services.support;

import unnamed.LayoutSnapListener;

/**
 * The snap helper under its short name; a(...) sets the snap callback.
 */
public final class LayoutSnapHelper extends RecyclerSnapHelper {
    public void a(LayoutSnapListener listener) {
        setSnapCallback(listener);
    }
}
