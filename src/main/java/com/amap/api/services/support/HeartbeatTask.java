/*
 * Each run adds 1000 to HeartbeatTimer.elapsedMillis and reposts the shared tick one second later.
 */
package com.amap.api.services.support;

import android.os.Handler;

public final class HeartbeatTask implements Runnable {
    @Override
    public final void run() {
        HeartbeatTimer.elapsedMillis += 1000;
        Handler handler = CollectHandler.handler;
        HeartbeatTask heartbeatTask = HeartbeatTimer.tickTask;
        // Dropping any pending copy first keeps only one tick queued.
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, 1000);
    }
}
