/*
 * Runnable that opens the location log float view on the current top activity, and skips when
 * there is no top activity.
 */
package com.amap.api.services.support;

import com.valdevia.global.AMapAppGlobal;

import unnamed.LocationLogFloatViewManager2;

public final class LocationLogOpenerTask implements Runnable {
    @Override
    public final void run() {
        if (AMapAppGlobal.getTopActivity() != null) {
            LocationLogFloatViewManager2.INSTANCE.show2(AMapAppGlobal.getTopActivity());
        }
    }
}
