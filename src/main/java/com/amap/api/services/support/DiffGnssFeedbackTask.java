/*
 * A runnable that sends one feedback code to the differential GNSS data provider, and does nothing
 * when no provider is set.
 */
package com.amap.api.services.support;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

public final class DiffGnssFeedbackTask implements Runnable {
    public final int feedbackType;

    public DiffGnssFeedbackTask(int i) {
        this.feedbackType = i;
    }

    @Override
    public final void run() {
        try {
            // Any exception, including one thrown by the provider, is logged and does not reach
            // the running thread.
            if (AmapContext.getDiffGnssDataProvider() != null) {
                AmapContext.getDiffGnssDataProvider().sendFeedback(this.feedbackType);
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }
}
