package com.autonavi.minimap.bundle.locationselect.presenter;

import android.app.Activity;

import com.amap.api.services.support.FinishPageTask;
import com.amap.api.services.support.MapCenterPostRunnable;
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
import com.autonavi.minimap.bundle.locationselect.page.SelectRoadFromMapPage;

/**
 * Presenter of the road-selection page: the point under the marker becomes the road's start or
 * its end, as the page's select mode says, each named by reverse geocoding.
 */
public final class SelectRoadFromMapPresenter extends AbstractBaseMapPagePresenter<SelectRoadFromMapPage> {
    /**
     * The chosen start and end; a slot stays null until its point is picked.
     */
    public final POI[] ends = new POI[2];
    private Callback.Cancelable geocoding;

    public SelectRoadFromMapPresenter(SelectRoadFromMapPage page) {
        super(page);
    }

    public static SelectRoadFromMapPage pageForCenter(SelectRoadFromMapPresenter presenter) {
        return presenter.mPage;
    }

    public static SelectRoadFromMapPage pageForSelection(SelectRoadFromMapPresenter presenter) {
        return presenter.mPage;
    }

    public static SelectRoadFromMapPage pageForAnimation(SelectRoadFromMapPresenter presenter) {
        return presenter.mPage;
    }

    public static Activity accessHost(SelectRoadFromMapPresenter presenter) {
        return presenter.mPage.getActivity();
    }

    public static SelectRoadFromMapPage accessPage(SelectRoadFromMapPresenter presenter) {
        return presenter.mPage;
    }

    public static SelectRoadFromMapPage accessPageToFinish(SelectRoadFromMapPresenter presenter) {
        return presenter.mPage;
    }

    /**
     * Makes the point the start (SELECT_START) or the end (SELECT_END) and asks for its name.
     */
    public void selectRoadAt(GeoPoint point, int selectMode) {
        if (point == null) {
            return;
        }
        POI poi = POIFactory.createPOI("", point);
        ends[selectMode] = poi;
        mPage.updateViews();
        if (geocoding != null) {
            geocoding.cancel();
        }
        IReverseGeocodeManager geocoder = AMapServiceManager.getService(IReverseGeocodeManager.class);
        if (geocoder == null) {
            return;
        }
        geocoding = geocoder.getReverseGeocodeResult(point, 0, new Callback<ReverseGeocodeResponser>() {
            @Override
            public void callback(ReverseGeocodeResponser result) {
                if (result != null && result.desc != null) {
                    poi.setName(result.desc);
                    poi.setAddr(result.desc);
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
        mPage.getContentView().post(new MapCenterPostRunnable(this));
        return super.onMapMotionStop();
    }

    /**
     * The start confirmed moves on to the end; the end confirmed hands both back and closes the
     * page.
     */
    public void confirm() {
        SelectRoadFromMapPage page = mPage;
        if (ends[page.selectMode] == null) {
            return;
        }
        if (page.selectMode == SelectRoadFromMapPage.SELECT_START) {
            page.setSelectMode(SelectRoadFromMapPage.SELECT_END);
            page.getContentView().post(new MapCenterPostRunnable(this));
            return;
        }
        PageBundle result = new PageBundle();
        result.putObject(SelectRoadFromMapPage.KEY_START, ends[SelectRoadFromMapPage.SELECT_START]);
        result.putObject(SelectRoadFromMapPage.KEY_END, ends[SelectRoadFromMapPage.SELECT_END]);
        page.setResult(Page.ResultType.OK, result);
        page.getContentView().post(new FinishPageTask(this));
    }

    @Override
    public void onDestroy() {
        if (geocoding != null) {
            geocoding.cancel();
        }
        super.onDestroy();
    }
}
