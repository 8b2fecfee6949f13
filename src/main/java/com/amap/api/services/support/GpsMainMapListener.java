package com.amap.api.services.support;

import android.view.MotionEvent;

import com.autonavi.jni.ae.gmap.GLMapState;
import com.autonavi.bundle.mapevent.listener.MainMapEventListener;
import com.autonavi.map.suspend.refactor.gps.GpsManagerCore;

/**
 * The GPS manager's ear on the main map: the first drawn frame is told to the GPS map controller,
 * and dragging the map by hand stops the button from following the location.
 */
public final class GpsMainMapListener extends MainMapEventListener {
    public final GpsManagerCore core;
    private boolean firstFrameDrawn;

    public GpsMainMapListener(GpsManagerCore core) {
        this.core = core;
    }

    @Override
    public void afterDrawFrame(GLMapState state) {
        if (!firstFrameDrawn) {
            firstFrameDrawn = true;
            core.setIsDrawFirstFrame(true);
        }
    }

    @Override
    public void onMoveBegin(MotionEvent event) {
        core.unLockGpsButton();
    }
}
