/*
 * Map layer delegate for the POI selection page. createView inflates the interactive overlay and
 * stores its center text and offset views on the page. getMapRectFull covers the content between
 * header and footer, and getMapRectSplit returns the page's dynamic rect.
 */
package com.amap.api.services.support;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.maplayer.MapLayerPageDelegate;
import com.autonavi.minimap.bundle.locationselect.page.SelectPoiFromMapPage;
import com.cynetia.solution.R;

public final class SelectPoiMapLayerDelegate extends MapLayerPageDelegate {

    public final SelectPoiFromMapPage page;

    public SelectPoiMapLayerDelegate(SelectPoiFromMapPage page, AbstractBaseMapPage abstractMapPage) {
        super(abstractMapPage);
        this.page = page;
    }

    @Override
    public final View createView() {
        View view = LayoutInflater.from(page.getContext()).inflate(R.layout.map_select_point_mapinteractive_layout, null, false);
        // The page reads centerText and centerOffsetLayout after this assignment, so createView
        // must run before the page uses them.
        page.centerText = (TextView) view.findViewById(R.id.iv_center);
        page.centerOffsetLayout = view.findViewById(R.id.map_select_center_offset_layout);
        return view;
    }

    @Override
    public final Rect getMapRectFull() {
        View page = this.page.getContentView();
        // This is the visible map height. For example, content 2000, footer 300 and header 200
        // give 1500; with the header bottom at 200, the rect spans 200 to 1700.
        int bottom = page.getHeight() - this.page.footerView.getHeight() - this.page.headerView.getHeight();
        int top = this.page.headerView.getBottom();
        return new Rect(0, top, page.getWidth(), top + bottom);
    }

    @Override
    public final Rect getMapRectSplit() {
        SelectPoiFromMapPage page = this.page;
        int i = SelectPoiFromMapPage.offset;
        return page.getDynamicMapRect();
    }
}
