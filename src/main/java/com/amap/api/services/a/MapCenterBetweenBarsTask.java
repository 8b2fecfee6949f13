/*
 * Sets the map view's anchor point to the horizontal middle of the map, midway between the page's
 * header and footer bars. It returns early with no change while the footer or map view is null.
 */
package com.amap.api.services.a;

import android.view.View;

import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.bundle.locationselect.page.SelectPoiFromMapPage;

public final class MapCenterBetweenBarsTask implements Runnable {
    public final SelectPoiFromMapPage page;

    public MapCenterBetweenBarsTask(final SelectPoiFromMapPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        final View footerView = page.footerView;
        if (footerView == null) {
            return;
        }
        final int height = footerView.getHeight();
        final int height2 = page.headerView.getHeight();
        final IMapView mapView = page.mapView;
        // Example: a map 1000 px tall with a 200 px footer and a 100 px header gives y = (1000 -
        // 200 - 100) / 2 + 100 = 450, the middle of the 700 px between the bars; x is half the map
        // width.
        if (mapView == null) {
            return;
        }
        // Center the map between the header and the footer
        page.mapView.setMapViewLeftTop(mapView.getWidth() / 2, (page.mapView.getHeight() - height - height2) / 2 + height2);
    }
}
