package com.amap.api.services.support;

import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.minimap.bundle.locationselect.page.SelectPoiFromMapPage;

/**
 * Presenter of the select-POI page: follows the point under the centre marker, names it by
 * reverse geocoding, and hands it back as a POI when the user confirms.
 */
public final class SelectPoiPresenter extends CenterGeocodingPresenter<SelectPoiFromMapPage> {
    public SelectPoiPresenter(SelectPoiFromMapPage page) {
        super(page);
    }

    @Override
    protected void onAddressChanged() {
        mPage.refreshViews();
    }

    @Override
    public boolean onMapMotionStop() {
        mPage.getContentView().post(new MapCenterAnimationTask(mPage));
        return super.onMapMotionStop();
    }

    /**
     * Hands the centre back to the page that asked, as a POI named by its address.
     */
    public void confirm() {
        if (center == null) {
            return;
        }
        PageBundle result = new PageBundle();
        result.putObject(SelectPoiFromMapPage.KEY_POI, POIFactory.createPOI(address == null ? "" : address, center));
        mPage.setResult(Page.ResultType.OK, result);
        mPage.finish();
    }
}
