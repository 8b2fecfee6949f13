/*
 * Presenter that forwards page lifecycle events to the two renderers a page may hold: a panorama
 * render page and an engine renderer. On destroy, it tears down each renderer that exists and
 * clears the page's reference to it. On a size change, it passes the new bounds to whichever
 * renderers are present. Back presses and resume are left entirely to the base presenter.
 */
package com.amap.api.services.support;

import com.amap.bundle.immersiverender.page.IRPresenterPage;
import com.amap.bundle.immersiverender.ui.ImmersiveRenderPage;
import com.autonavi.common.Page;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePresenter;

public final class ImmersiveRenderPresenter extends AbstractBasePresenter<IRPresenterPage> {
    public ImmersiveRenderPresenter(IRPresenterPage page) {
        super(page);
    }

    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IRPresenterPage page = mPage;
        ImmersiveRenderPage immersiveRenderPage = page.panoramaRender;
        if (immersiveRenderPage != null) {
            immersiveRenderPage.onDestroy();
            // Clearing the field after destroying means a later size change skips this renderer,
            // because onSizeChanged checks for null.
            page.panoramaRender = null;
        }
        EngineImmersiveRenderer immersiveRenderer = page.immersiveRender;
        if (immersiveRenderer != null) {
            immersiveRenderer.onDestroy();
            // The engine renderer follows the same rule: destroy it first, then null the page
            // field.
            page.immersiveRender = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSizeChanged(int left, int top, int right, int bottom) {
        super.onSizeChanged(left, top, right, bottom);
        IRPresenterPage page = mPage;
        ImmersiveRenderPage immersiveRenderPage = page.panoramaRender;
        if (immersiveRenderPage != null) {
            immersiveRenderPage.onPageSizeChanged(left, top, right, bottom);
        }
        EngineImmersiveRenderer immersiveRenderer = page.immersiveRender;
        if (immersiveRenderer != null) {
            immersiveRenderer.onPageSizeChanged(left, top, right, bottom);
        }
    }

}
