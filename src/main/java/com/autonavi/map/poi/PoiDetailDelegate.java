package com.autonavi.map.poi;

import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.fragmentcontainer.page.IPoiTipViewService;
import com.autonavi.minimap.map.mapinterface.AbstractGpsTipView;
import com.autonavi.minimap.map.mapinterface.AbstractPoiDetailView;

/**
 * The POI details of a map page: bound to its host when the page is created, it makes the detail
 * view through the tip view service on first use and lets it go when the page ends.
 */
public class PoiDetailDelegate implements IPoiDetailDelegate {
    private IPoiDetailHost mHost;
    private AbstractPoiDetailView mPoiDetailView;
    private IPoiTipView mPoiTipView;
    private AbstractGpsTipView mGpsTipView;

    /** Binds the delegate to the page that shows the details. */
    public void bindHost(IPoiDetailHost host) {
        mHost = host;
    }

    @Override
    public AbstractPoiDetailView getpoiDetailView() {
        if (mPoiDetailView == null && mHost != null) {
            IPoiTipViewService service = AMapServiceManager.getService(IPoiTipViewService.class);
            if (service != null) {
                mPoiDetailView = service.createPoiDetailViewForCQ();
            }
        }
        return mPoiDetailView;
    }

    @Override
    public IPoiTipView getIPoiTipView() {
        return mPoiTipView;
    }

    @Override
    public AbstractGpsTipView getgpsTipView() {
        return mGpsTipView;
    }

    @Override
    public boolean isTrafficItemDialogShowing() {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onConfigurationChanged() {
    }

    @Override
    public void onDestroy() {
        mPoiDetailView = null;
        mPoiTipView = null;
        mGpsTipView = null;
        mHost = null;
    }
}
