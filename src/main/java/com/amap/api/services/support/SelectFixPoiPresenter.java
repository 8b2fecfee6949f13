package com.amap.api.services.support;

import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.maphome.api.reverse.IReverseGeocodeManager;
import com.autonavi.bundle.maphome.api.reverse.ReverseGeocodeResponser;
import com.autonavi.common.Callback;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPagePresenter;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

/**
 * Presenter of the page that corrects where a POI stands: the POI keeps its name and id, takes
 * the point under the centre marker, and goes back to the page that asked.
 */
public final class SelectFixPoiPresenter extends AbstractBaseMapPagePresenter<SelectFixPoiFromMapPage>
        implements MapCenterCallback {
    public GeoPoint center;
    /**
     * The address at the centre; null until the reverse geocoding answers.
     */
    public String address;
    private Callback.Cancelable geocoding;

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
    public void updateCenter(GeoPoint point) {
        this.center = point;
        this.address = null;
        if (this.geocoding != null) {
            this.geocoding.cancel();
        }
        IReverseGeocodeManager geocoder = AMapServiceManager.getService(IReverseGeocodeManager.class);
        if (point == null || geocoder == null) {
            return;
        }
        this.geocoding = geocoder.getReverseGeocodeResult(point, 0, new Callback<ReverseGeocodeResponser>() {
            @Override
            public void callback(ReverseGeocodeResponser result) {
                // An answer for a centre that has moved on since is dropped.
                if (result != null && point == center) {
                    address = result.desc;
                    mPage.updateViews();
                }
            }

            @Override
            public void error(Throwable throwable, boolean callbackError) {
            }
        });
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

    @Override
    public void onDestroy() {
        if (geocoding != null) {
            geocoding.cancel();
        }
        super.onDestroy();
    }
}
