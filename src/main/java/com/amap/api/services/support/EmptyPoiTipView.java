package com.amap.api.services.support;

import android.view.View;

import com.autonavi.map.poi.IPoiTipView;

/**
 * Tip view of a POI that shows no tip: it has no view.
 */
public final class EmptyPoiTipView implements IPoiTipView {
    @Override
    public View getView() {
        return null;
    }
}
