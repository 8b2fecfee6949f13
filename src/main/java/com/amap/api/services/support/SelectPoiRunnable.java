/*
 * Runnable that, on each run, makes the page update its location and then refresh its views, in
 * that order.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.locationselect.page.SelectPoiFromMapPage;

public final class SelectPoiRunnable implements Runnable {
    public final SelectPoiFromMapPage page;

    public SelectPoiRunnable(SelectPoiFromMapPage selectPoiFromMapPage) {
        this.page = selectPoiFromMapPage;
    }

    public final void run() {
        SelectPoiFromMapPage selectPoiFromMapPage = this.page;
        selectPoiFromMapPage.updateLocation();
        this.page.refreshViews();
    }
}
