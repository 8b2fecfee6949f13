package com.amap.api.services.support;

import android.view.View;

import com.autonavi.map.mapinterface.IMapView;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

public final class MapCenterUpdater implements Runnable {
   public final SelectFixPoiFromMapPage page;

   public MapCenterUpdater(SelectFixPoiFromMapPage page) {
      this.page = page;
   }

   // Centers the map between the page's top and bottom views.
   @Override
   public final void run() {
      View bottomView = this.page.bottomView;
      if (bottomView != null) {
         int bottomHeight = bottomView.getHeight();
         // topView is read without a null check, so only bottomView being set guards this call.
         int topHeight = this.page.topView.getHeight();
         IMapView mapView = this.page.mapView;
         if (mapView != null) {
            // Y is the midpoint of the band left between title and bottom views. Example: map
            // 1000, bottom 200, title 100 gives (1000-200-100)/2+100 = 450.
            mapView.setMapViewLeftTop(mapView.getWidth() / 2, (this.page.mapView.getHeight() - bottomHeight - topHeight) / 2 + topHeight);
         }
      }
   }
}
