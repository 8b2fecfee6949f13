/*
 * Runnable that sets the position engine's reportingPaused flag once, on behalf of a
 * LocationServiceImpl, and pushes that service's last stored location into the engine.
 */
package com.amap.api.services.support;

import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;

public final class DirectionCallbackTask implements Runnable {
    public final LocationServiceImpl this$0;

    public DirectionCallbackTask(LocationServiceImpl locationServiceImpl) {
        this.this$0 = locationServiceImpl;
    }

    @Override
    public final void run() {
        if (LocationLog.debug) {
            ALLog.d("loccore", "强制执行方向回调");
            LocationLog.checkNotInLocProcess();
        }
        // Acts only while the flag is clear; once it is set, later runs do nothing until the flag
        // is cleared again.
        if (!PosEngineWrapper.reportingPaused) {
            PosEngineWrapper.reportingPaused = true;
            Location location = this.this$0.locationState.location;
            if (location != null) {
                PosEngineWrapper.feedLocation(location);
            }
        }
    }
}
