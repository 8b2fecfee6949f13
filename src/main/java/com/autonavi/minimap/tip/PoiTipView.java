package com.autonavi.minimap.tip;

import android.view.ViewGroup;

import com.autonavi.common.IPageContext;

/**
 * The tip of a POI opened from the favorites, shown in the page's tip container.
 */
public class PoiTipView extends AbstractPoiTipView {

    public PoiTipView(ViewGroup viewGroup, IPageContext pageContext) {
        super(viewGroup, pageContext.getContext());
    }
}
