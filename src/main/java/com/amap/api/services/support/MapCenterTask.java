/*
 * Runnable that reports the map view's current center geo point to the page's center callback and
 * then replays the page's translate animation. The callback update always runs first. The
 * animation starts only when the page has both an animated view and a translate animation.
 */
package com.amap.api.services.support;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.autonavi.map.fragmentcontainer.page.AbstractBaseMapPage;
import com.autonavi.minimap.bundle.locationselect.page.SelectFixPoiFromMapPage;

public final class MapCenterTask implements Runnable {
    public final SelectFixPoiFromMapPage page;

    public MapCenterTask(SelectFixPoiFromMapPage selectFixPoiFromMapPage) {
        this.page = selectFixPoiFromMapPage;
    }

    @Override
    public final void run() {
        ((MapCenterCallback) SelectFixPoiFromMapPage.getCenterCallback(this.page)).updateCenter(((AbstractBaseMapPage) this.page).getMapManager().getMapView().getMapCenterGeoPoint());
        SelectFixPoiFromMapPage selectFixPoiFromMapPage = this.page;
        View view = selectFixPoiFromMapPage.animatedView;
        if (view != null) {
            TranslateAnimation translateAnimation = selectFixPoiFromMapPage.translateAnimation;
            if (translateAnimation != null) {
                // startAnimation attaches the animation to the view, and startNow then sets its
                // start time to the current moment, so it runs from its beginning.
                view.startAnimation(translateAnimation);
                this.page.translateAnimation.startNow();
            }
        }
    }
}
