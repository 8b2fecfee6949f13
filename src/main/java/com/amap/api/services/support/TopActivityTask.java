/*
 * Shows the location-log floating view over the current top activity, and does nothing when there
 * is none.
 */
package com.amap.api.services.support;

import com.valdevia.global.AMapAppGlobal;

import unnamed.LocationLogFloatViewManager;

public final class TopActivityTask implements Runnable {
    @Override
    public final void run() {
        if (AMapAppGlobal.getTopActivity() != null) {
            LocationLogFloatViewManager.INSTANCE.showFloatView(AMapAppGlobal.getTopActivity());
        }
    }
}
