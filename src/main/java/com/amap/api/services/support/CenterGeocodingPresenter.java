package com.amap.api.services.support;

import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.bundle.maphome.api.reverse.IReverseGeocodeManager;
import com.autonavi.bundle.maphome.api.reverse.ReverseGeocodeResponser;
import com.autonavi.common.Callback;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPagePresenter;
import com.autonavi.map.fragmentcontainer.page.IMapPage;

/**
 * A map page presenter that follows the point under the centre marker and names it by reverse
 * geocoding; the page is told when the address of the current centre is in.
 */
public abstract class CenterGeocodingPresenter<P extends IMapPage> extends AbstractBaseMapPagePresenter<P>
        implements MapCenterCallback {
    public GeoPoint center;
    /**
     * The address at the centre; null until the reverse geocoding answers.
     */
    public String address;
    private Callback.Cancelable geocoding;

    protected CenterGeocodingPresenter(P page) {
        super(page);
    }

    /** The address of the current centre is in: the page shows it. */
    protected abstract void onAddressChanged();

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
                    onAddressChanged();
                }
            }

            @Override
            public void error(Throwable throwable, boolean callbackError) {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (geocoding != null) {
            geocoding.cancel();
        }
        super.onDestroy();
    }
}
