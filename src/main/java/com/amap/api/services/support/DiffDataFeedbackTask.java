/*
 * Runnable carrying one differential GNSS feedback record (type, latitude, longitude and raw
 * bytes), which it passes to the provider that AmapContext returns when run. It does nothing if no
 * provider is registered, and any Throwable is logged through ALLog instead of reaching the
 * executing thread.
 */
package com.amap.api.services.support;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

public final class DiffDataFeedbackTask implements Runnable {
    public final byte[] data;
    public final double latitude;
    public final double longitude;
    public final int type;

    public DiffDataFeedbackTask(int type, double lat, double lng, byte[] data) {
        this.type = type;
        this.latitude = lat;
        this.longitude = lng;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            if (AmapContext.getDiffGnssDataProvider() != null) {
                AmapContext.getDiffGnssDataProvider().sendDiffDataFeedback(this.type, this.latitude, this.longitude, this.data);
            }
        } catch (Throwable th) {
            ALLog.d(th);
        }
    }
}
