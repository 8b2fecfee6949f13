package com.amap.api.services.support;

import com.autonavi.map.fragmentcontainer.page.utils.IPageStateListener;

/**
 * Tells the POI detail delegate when its page appears again or is covered by another page.
 */
public final class PoiPageStateListener implements IPageStateListener {
    public final PoiDetailPageDelegate delegate;

    public PoiPageStateListener(PoiDetailPageDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAppear() {
        this.delegate.onPageAppear();
    }

    @Override
    public void onCover() {
        this.delegate.onPageCover();
    }
}
