package com.amap.api.services.support;

import com.amap.api.services.a.ImmersiveModelPresenter;

/**
 * The renderer of an immersive model that the engine shows by itself (model type 1, mode 1): all
 * of its work is the base renderer's. It puts no page layer of its own over the map, so a change
 * of the page's size has nothing to move.
 */
public final class EngineImmersiveRenderer extends ImmersiveModelPresenter {
    @Override
    public void onPageSizeChanged(int left, int top, int right, int bottom) {
    }
}
