package com.autonavi.map.poi;

import com.autonavi.minimap.map.mapinterface.AbstractGpsTipView;
import com.autonavi.minimap.map.mapinterface.AbstractPoiDetailView;

/**
 * Shows the details of the selected point on a map page, with its tip views.
 */
public interface IPoiDetailDelegate {
    AbstractPoiDetailView getpoiDetailView();

    IPoiTipView getIPoiTipView();

    AbstractGpsTipView getgpsTipView();

    boolean isTrafficItemDialogShowing();

    void onResume();

    void onPause();

    void onConfigurationChanged();

    void onDestroy();
}
