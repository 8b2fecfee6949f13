/*
 * Forwards a map page's lifecycle and back presses to the related-traffic-event handler supplied
 * by its host. onPageCreated takes that handler only when the host implements the owner interface.
 * Until then, or if it never does, the null checks skip every forwarded call and back is treated
 * as normal. onStart forwards nothing.
 */
package com.amap.api.services.support;

import com.autonavi.common.Page;
import com.autonavi.map.fragmentcontainer.page.IMapBasePresenterDelegate;
import com.autonavi.map.poi.IPoiDetailHost;
import com.autonavi.minimap.basemap.traffic.ReleatedTrafficEventContract;

public final class TrafficEventDelegate implements IMapBasePresenterDelegate {
    /**
     * Null until an owner host is seen. Nothing shown resets it, so it still refers to the handler
     * after onDestroy.
     */
    public ReleatedTrafficEventContract.BaseReleatedTrafficEventHandler handler;

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        ReleatedTrafficEventContract.BaseReleatedTrafficEventHandler baseReleatedTrafficEventHandler = this.handler;
        if (baseReleatedTrafficEventHandler != null) {
            baseReleatedTrafficEventHandler.onPause();
        }
    }

    @Override
    public void onResume() {
        ReleatedTrafficEventContract.BaseReleatedTrafficEventHandler baseReleatedTrafficEventHandler = this.handler;
        if (baseReleatedTrafficEventHandler != null) {
            baseReleatedTrafficEventHandler.onResume();
        }
    }

    @Override
    public void onDestroy() {
        ReleatedTrafficEventContract.BaseReleatedTrafficEventHandler baseReleatedTrafficEventHandler = this.handler;
        if (baseReleatedTrafficEventHandler != null) {
            baseReleatedTrafficEventHandler.onDestory();
        }
    }

    /**
     * TYPE_IGNORE only when a handler exists and handleBackPressed returns true; a null handler or
     * false gives TYPE_NORMAL.
     */
    @Override
    public Page.ON_BACK_TYPE onBackPressed() {
        ReleatedTrafficEventContract.BaseReleatedTrafficEventHandler baseReleatedTrafficEventHandler = this.handler;
        return (baseReleatedTrafficEventHandler == null || !baseReleatedTrafficEventHandler.handleBackPressed()) ? Page.ON_BACK_TYPE.TYPE_NORMAL : Page.ON_BACK_TYPE.TYPE_IGNORE;
    }

    /**
     * A later call with a host that is not an owner keeps the earlier handler.
     */
    @Override
    public void onPageCreated(IPoiDetailHost iPoiDetailHost) {
        if (iPoiDetailHost instanceof ReleatedTrafficEventContract.IReleatedTrafficEventOwner) {
            this.handler = ((ReleatedTrafficEventContract.IReleatedTrafficEventOwner) iPoiDetailHost).getReleatedTrafficEventHandler();
        }
    }

    @Override
    public void onMapSurfaceChanged(int i, int i2) {
        ReleatedTrafficEventContract.BaseReleatedTrafficEventHandler baseReleatedTrafficEventHandler = this.handler;
        if (baseReleatedTrafficEventHandler != null) {
            baseReleatedTrafficEventHandler.onMapSurfaceChanged();
        }
    }
}
