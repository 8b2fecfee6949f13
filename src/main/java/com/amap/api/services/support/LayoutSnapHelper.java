package com.amap.api.services.support;

import unnamed.LayoutSnapListener;

/**
 * The snap helper under its short name; setSnapListener(...) sets the snap callback.
 */
public final class LayoutSnapHelper extends RecyclerSnapHelper {
    public void setSnapListener(LayoutSnapListener listener) {
        setSnapCallback(listener);
    }
}
