/*
 * Supplies the map-layer view and map rectangles for a SelectFixPoiFromMapPage, reading that
 * page's views and writing its centerView. createView must run before the page uses centerView.
 * The full rectangle reads the laid-out sizes of the page's top and bottom views.
 */
package com.amap.api.services.a;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePage;
import com.autonavi.map.fragmentcontainer.page.AbstractBasePluginPage;
import com.autonavi.map.fragmentcontainer.page.maplayer.MapLayerPageDelegate;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;
import com.cynetia.solution.R;

public final class SelectFixPoiMapLayerDelegate extends MapLayerPageDelegate {
    public final SelectFixPoiFromMapPage page;

    public SelectFixPoiMapLayerDelegate(SelectFixPoiFromMapPage page, AbstractBaseMapPage mapPage) {
        super(mapPage);
        this.page = page;
    }

    @Override // com.autonavi.map.fragmentcontainer.page.maplayer.MapLayerPageDelegate
    public final View createView() {
        SelectFixPoiFromMapPage selectFixPoiFromMapPage = this.page;
        View preflightIcon = LayoutInflater.from(((AbstractBasePluginPage) this.page).getContext()).inflate(R.layout.map_select_point_mapinteractive_layout, null, false);
        // Side effect: the inflated center TextView is stored on the page, which is how the page
        // gets hold of it.
        selectFixPoiFromMapPage.centerView = (TextView) preflightIcon.findViewById(R.id.iv_center);
        preflightIcon.findViewById(R.id.map_select_center_offset_layout);
        return preflightIcon;
    }

    @Override // com.autonavi.map.fragmentcontainer.page.maplayer.MapLayerPageDelegate
    public final Rect getMapRectFull() {
        View myView = ((AbstractBasePage) page).getContentView();
        // The map height is what remains between the two bars. Example: content 2000 px high, a
        // top view 200 px high ending at y 200, and a bottom view 300 px high give Rect(0, 200,
        // width, 1700).
        int bottom = (myView.getHeight() - page.bottomView.getHeight()) - page.topView.getHeight();
        int top = page.topView.getBottom();
        return new Rect(0, top, myView.getWidth(), top + bottom);
    }

    @Override // com.autonavi.map.fragmentcontainer.page.maplayer.MapLayerPageDelegate
    public final Rect getMapRectSplit() {
        SelectFixPoiFromMapPage selectFixPoiFromMapPage = this.page;
        int i = SelectFixPoiFromMapPage.pageFlag;
        // The split-screen rectangle is computed by the page itself.
        return selectFixPoiFromMapPage.getDynamicMapRect();
    }
}
