package com.autonavi.map.poi;

import android.view.View;

import com.autonavi.common.model.POI;

/**
 * A map page that shows point details: what it starts them with, and whether it uses tips.
 */
public interface IPoiDetailPage {
    /** True if the page shows no tip for the user's own position. */
    boolean isGpsTipDisable();

    /** True if the page shows point details through the POI delegate. */
    boolean isUsePoiDelegate();

    void onPageGpsBtnClicked();

    void onStartDetail(POI poi, View tipView);

    void onStartDetail(POI poi, IPoiTipView<?> tipView);
}
