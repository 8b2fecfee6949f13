package com.autonavi.map.fragmentcontainer.page;

import android.view.ViewGroup;

import com.autonavi.common.IPageContext;
import com.autonavi.common.model.POI;
import com.autonavi.map.poi.IPoiTipView;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.minimap.map.mapinterface.AbstractGpsTipView;
import com.autonavi.minimap.map.mapinterface.AbstractPoiDetailView;

/**
 * Makes the tip views of map pages: for a point, for its detail, and for the user's position.
 */
public interface IPoiTipViewService {
    IPoiTipView createPoiTipView(ViewGroup parent, IPageContext pageContext, POI poi);

    IPoiTipView.IPoiTipItemEvent createPoiTipEvent(boolean fromFavorite);

    AbstractPoiDetailView createPoiDetailViewForCQ();

    IAbstractBaseMapPagePresenterDelegate.IGPSTipView createGpsTipView(IPageContext pageContext, IGpsLayer gpsLayer);

    AbstractGpsTipView createGpsTipViewForPoiDetaiilDelegate(IPageContext pageContext, IGpsLayer gpsLayer);
}
