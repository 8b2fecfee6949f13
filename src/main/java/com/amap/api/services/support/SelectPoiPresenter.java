package com.amap.api.services.support;

import com.amap.bundle.datamodel.poi.POIFactory;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.maphome.api.reverse.IReverseGeocodeManager;
import com.autonavi.bundle.maphome.api.reverse.ReverseGeocodeResponser;
import com.autonavi.common.Callback;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPagePresenter;
import com.autonavi.minimap.bundle.locationselect.page.SelectPoiFromMapPage;

/**
 * Presenter of the select-POI page: follows the point under the centre marker, names it by
 * reverse geocoding, and hands it back as a POI when the user confirms.
 */
public final class SelectPoiPresenter extends AbstractBaseMapPagePresenter<SelectPoiFromMapPage>
        implements MapCenterCallback {
    public GeoPoint center;
    /**
     * The address of the centre; null until the reverse geocoding answers.
     */
    public String address;
    private Callback.Cancelable geocoding;

    public SelectPoiPresenter(SelectPoiFromMapPage page) {
        super(page);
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
                    mPage.refreshViews();
                }
            }

            @Override
            public void error(Throwable throwable, boolean callbackError) {
            }
        });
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

    @Override
    public void onDestroy() {
        if (geocoding != null) {
            geocoding.cancel();
        }
        super.onDestroy();
    }
}
