/*
 * Runnable that, when run, asks the held SelectFixPoiFromMapPage to refresh its POI and then
 * update its views, in that order.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

public final class FixPoiRefreshTask implements Runnable {
    public final SelectFixPoiFromMapPage page;

    public FixPoiRefreshTask(SelectFixPoiFromMapPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        SelectFixPoiFromMapPage page = this.page;
        int i = SelectFixPoiFromMapPage.pageFlag;
        page.refreshPoi();
        page.updateViews();
    }
}
