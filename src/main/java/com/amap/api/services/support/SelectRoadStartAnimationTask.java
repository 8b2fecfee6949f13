/*
 * A Runnable that starts the page's shared selection animation on the first or the second animated
 * view, chosen by animateFirstView. It then restarts that animation's clock.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.bundle.locationselect.page.SelectRoadFromMapPage;

public final class SelectRoadStartAnimationTask implements Runnable {
    public final SelectRoadFromMapPage page;

    public SelectRoadStartAnimationTask(SelectRoadFromMapPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        SelectRoadFromMapPage selectRoadFromMapPage = this.page;
        if (selectRoadFromMapPage.animateFirstView) {
            selectRoadFromMapPage.firstAnimView.startAnimation(selectRoadFromMapPage.selectAnimation);
        } else {
            selectRoadFromMapPage.secondAnimView.startAnimation(selectRoadFromMapPage.selectAnimation);
        }
        // startNow sets the animation's start time to the current animation time, so it plays from
        // its beginning.
        this.page.selectAnimation.startNow();
    }
}
