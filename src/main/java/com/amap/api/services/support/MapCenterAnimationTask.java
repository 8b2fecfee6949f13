/*
 * Runnable that sends the map view's current centre, converted to a GeoPoint, to the page's
 * presenter. It then replays the page's translate animation on the centre marker view, and skips
 * that step when either the marker view or the animation is null.
 */
package com.amap.api.services.support;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.bundle.locationselect.page.SelectPoiFromMapPage;

public final class MapCenterAnimationTask implements Runnable {

    public final SelectPoiFromMapPage page;

    public MapCenterAnimationTask(SelectPoiFromMapPage targetPic) {
        this.page = targetPic;
    }

    @Override
    public void run() {
        ((SelectPoiPresenter) SelectPoiFromMapPage.getPresenter(this.page)).updateCenter(
                GeoPoint.glGeoPoint2GeoPoint(this.page.mapView.getMapCenter()));
        SelectPoiFromMapPage page = this.page;
        View centerMarkView = page.centerMarkView;
        if (centerMarkView != null) {
            TranslateAnimation markAnimation = page.markAnimation;
            if (markAnimation != null) {
                centerMarkView.startAnimation(markAnimation);
                this.page.markAnimation.startNow();
            }
        }
    }
}
