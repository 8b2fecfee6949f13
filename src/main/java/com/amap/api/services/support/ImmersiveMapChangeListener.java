package com.amap.api.services.support;

import com.amap.bundle.immersiverender.ui.ImmersiveRenderPage;
import com.autonavi.jni.vmap.dsl.listener.IVMapCenterChangeOverListener;
import com.autonavi.jni.vmap.dsl.listener.IVMapLevelChangeOverListener;

/**
 * Map events of the immersive render page: once a move or a zoom of the map has ended, the page
 * lays its feed out again a moment later. A new event replaces the pending reload, and the page
 * cancels it when it switches to the feed or is destroyed.
 */
public final class ImmersiveMapChangeListener implements IVMapCenterChangeOverListener, IVMapLevelChangeOverListener {
    public final ImmersiveRenderPage page;

    public ImmersiveMapChangeListener(ImmersiveRenderPage page) {
        this.page = page;
    }

    @Override
    public void onVMapCenterChangeOver(String center) {
        scheduleReload();
    }

    @Override
    public void onVMapLevelChangeOver(float newLevel) {
        scheduleReload();
    }

    public final void scheduleReload() {
        UiThreadPoster.remove(page.reloadRunnable);
        UiThreadPoster.postDelayed(page.reloadRunnable, 300L);
    }
}
