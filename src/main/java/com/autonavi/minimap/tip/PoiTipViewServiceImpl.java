package com.autonavi.minimap.tip;

import android.view.ViewGroup;

import com.amap.api.services.support.EmptyPoiTipView;
import com.autonavi.common.IPageContext;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.fragmentcontainer.page.IAbstractBaseMapPagePresenterDelegate;
import com.autonavi.map.fragmentcontainer.page.IPoiTipViewService;
import com.autonavi.map.poi.IPoiTipView;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.minimap.map.mapinterface.AbstractGpsTipView;
import com.autonavi.minimap.map.mapinterface.AbstractPoiDetailView;

public final class PoiTipViewServiceImpl implements IPoiTipViewService {
    @Override
    public final IPoiTipView createPoiTipView(ViewGroup viewGroup, IPageContext iPageContext, POI poi) {
        // Only POIs whose extras hold the FromFavorite key get a real PoiTipView; null POIs and
        // all others get an EmptyPoiTipView instance.
        if (poi == null || !poi.getPoiExtra().containsKey("FromFavorite")) {
            return new EmptyPoiTipView();
        }
        // The POI is not passed on; the view receives only the container and page context.
        return new PoiTipView(viewGroup,iPageContext);
    }

    @Override
    public final IPoiTipView.IPoiTipItemEvent createPoiTipEvent(boolean z) {
        // The boolean argument has no effect; every call returns a new event that does nothing.
        return new EmptyPoiTipItemEvent();
    }

    @Override
    public final AbstractPoiDetailView createPoiDetailViewForCQ() {
        // Needs an Activity from DoNotUseTool at call time. Setters discard their input and getPoi
        // returns null even after setPoi.
        return new AbstractPoiDetailView(DoNotUseTool.getActivity()) {
            @Override
            public void reset() {

            }

            @Override
            public void setMainTitle(String s) {

            }

            @Override
            public void setViceTitle(String s) {

            }

            @Override
            public POI getPoi() {
                return null;
            }

            @Override
            public void setPoi(POI poi) {

            }
        };
    }

    @Override
    public final IAbstractBaseMapPagePresenterDelegate.IGPSTipView createGpsTipView(IPageContext pageContext, IGpsLayer iGpsLayer) {
        // The page context and GPS layer are ignored; callers get a view whose getView is null.
        return new EmptyGpsTipView();
    }

    @Override
    public final AbstractGpsTipView createGpsTipViewForPoiDetaiilDelegate(IPageContext iPageContext, IGpsLayer iGpsLayer) {
        // Anonymous subclass with no overrides, so it behaves as the base AbstractGpsTipView does.
        return new AbstractGpsTipView(DoNotUseTool.getActivity()) {
        };
    }
}
