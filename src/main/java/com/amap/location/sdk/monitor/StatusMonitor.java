/*
 * Thin wrapper that builds a PhoneStateCollector on the given looper and forwards start and stop
 * to it; construction already posts the collector's device-info report.
 */
package com.amap.location.sdk.monitor;

import android.os.Looper;

import com.amap.location.sdk.monitor.phonestate.PhoneStateCollector;

public class StatusMonitor {

    private PhoneStateCollector collector;

    public StatusMonitor(Looper looper) {
        collector = new PhoneStateCollector(looper);
    }

    private void startInternal() {
        collector.start();
    }

    private void stopInternal() {
        collector.stop();
    }

    public void start() {
        startInternal();
    }

    public void stop() {
        stopInternal();
    }
}
