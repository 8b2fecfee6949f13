/*
 * Runnable for the select-road page. It selects the road at the map's current center geo point,
 * using the page's select mode. It then posts a start-animation task onto the page's content view,
 * so the animation runs later from the view's queue. The presenter supplies the page through three
 * accessors, and each result is cast to SelectRoadFromMapPage.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.locationselect.page.SelectRoadFromMapPage;
import com.autonavi.minimap.bundle.locationselect.presenter.SelectRoadFromMapPresenter;

public final class MapCenterPostRunnable implements Runnable {
    public final SelectRoadFromMapPresenter presenter;

    @Override // java.lang.Runnable
    public final void run() {
        this.presenter.selectRoadAt(((SelectRoadFromMapPage) SelectRoadFromMapPresenter.pageForCenter(this.presenter)).getMapManager().getMapView().getMapCenterGeoPoint(), ((SelectRoadFromMapPage) SelectRoadFromMapPresenter.pageForSelection(this.presenter)).selectMode);
        SelectRoadFromMapPage selectRoadFromMapPage = (SelectRoadFromMapPage) SelectRoadFromMapPresenter.pageForAnimation(this.presenter);
        selectRoadFromMapPage.getContentView().post(new SelectRoadStartAnimationTask(selectRoadFromMapPage));
    }

    public MapCenterPostRunnable(SelectRoadFromMapPresenter selectRoadFromMapPresenter) {
        this.presenter = selectRoadFromMapPresenter;
    }
}
