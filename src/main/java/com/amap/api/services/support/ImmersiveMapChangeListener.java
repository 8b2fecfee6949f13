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
    public final ImmersiveRenderPage a;

    public ImmersiveMapChangeListener(ImmersiveRenderPage page) {
        this.a = page;
    }

    @Override
    public void onVMapCenterChangeOver(String center) {
        a();
    }

    @Override
    public void onVMapLevelChangeOver(float newLevel) {
        a();
    }

    public final void a() {
        UiThreadPoster.remove(a.reloadRunnable);
        UiThreadPoster.postDelayed(a.reloadRunnable, 300L);
    }
}
