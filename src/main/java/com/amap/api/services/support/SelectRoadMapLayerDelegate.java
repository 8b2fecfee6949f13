/*
 * Map layer delegate for the select-road page. createView inflates the page's map layer and hands
 * the start, end and shadow bubble views back to the page's fields. The map area is reported as
 * the whole content view in full mode and as the page's dynamic rect in split mode.
 */
package com.amap.api.services.support;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.maplayer.MapLayerPageDelegate;
import com.autonavi.minimap.bundle.locationselect.page.SelectRoadFromMapPage;
import com.cynetia.solution.R;

public final class SelectRoadMapLayerDelegate extends MapLayerPageDelegate {
    public final SelectRoadFromMapPage page;

    public SelectRoadMapLayerDelegate(SelectRoadFromMapPage page, AbstractBaseMapPage origin) {
        super(origin);
        this.page = page;
    }

    @Override
    public final View createView() {
        LayoutInflater inflater = LayoutInflater.from(page.getContext());
        // Inflated without a parent, so the view is attached by whatever takes the returned view.
        View view = inflater.inflate(R.layout.layout_select_road_page_maplayer, null, false);
        page.startBubbleView = view.findViewById(R.id.ivStartBubble);
        page.endBubbleView = view.findViewById(R.id.ivEndBubble);
        page.bubbleShadowView = view.findViewById(R.id.ivBubbleShadow);
        return view;
    }

    @Override
    public final Rect getMapRectFull() {
        // The rect starts at the content view's top-left corner and is empty until that view has
        // been laid out, since width and height are 0 before layout.
        return new Rect(0, 0, page.getContentView().getWidth(), page.getContentView().getHeight());
    }

    @Override
    public final Rect getMapRectSplit() {
        return page.getDynamicMapRect();
    }
}
