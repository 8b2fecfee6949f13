package com.amap.api.services.support;

import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.POI;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

/**
 * Presenter of the page that corrects where a POI stands: the POI keeps its name and id, takes
 * the point under the centre marker, and goes back to the page that asked.
 */
public final class SelectFixPoiPresenter extends CenterGeocodingPresenter<SelectFixPoiFromMapPage> {
    public SelectFixPoiPresenter(SelectFixPoiFromMapPage page) {
        super(page);
    }

    public static SelectFixPoiFromMapPage getPage(SelectFixPoiPresenter presenter) {
        return presenter.mPage;
    }

    public static SelectFixPoiFromMapPage getPageToCheck(SelectFixPoiPresenter presenter) {
        return presenter.mPage;
    }

    public static SelectFixPoiFromMapPage getPageToFinish(SelectFixPoiPresenter presenter) {
        return presenter.mPage;
    }

    @Override
    protected void onAddressChanged() {
        mPage.updateViews();
    }

    @Override
    public boolean onMapMotionStop() {
        mPage.getContentView().post(new MapCenterTask(mPage));
        return super.onMapMotionStop();
    }

    /**
     * Hands back the page's POI at the new point, then closes the page once the result is out.
     */
    public void confirm() {
        if (center == null) {
            return;
        }
        POI poi = mPage.poi;
        if (poi == null) {
            poi = POIFactory.createPOI(address == null ? "" : address, center);
        }
        poi.setPoint(center);
        if (address != null) {
            poi.setAddr(address);
        }
        PageBundle result = new PageBundle();
        result.putObject(SelectFixPoiFromMapPage.KEY_POI, poi);
        mPage.setResult(Page.ResultType.OK, result);
        mPage.getContentView().post(new AliveFinishTask(this));
    }
}
