package com.amap.location.fusion.locator.sensor;

import com.amap.location.fusion.engine.FusionLocator;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

/**
 * The device's own locator: the GNSS fixes of the signal layer, at most one per interval,
 * and every fix while navigating.
 */
public class SensorLocator extends FusionLocator {
    private final AmapLooper looper;
    private boolean running;
    private boolean navigating;
    private long lastReportTime;

    private final AmapLocationListener gnssListener = new AbstractLocationCallback() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (!running || location == null) {
                return;
            }
            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            // While navigating every fix goes on; otherwise at most one per interval.
            if (!navigating && lastReportTime > 0 && now - lastReportTime < getInterval()) {
                return;
            }
            lastReportTime = now;
            report(location);
        }
    };

    public SensorLocator(boolean gnssEnabled, AmapLooper looper) {
        this.looper = looper;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public synchronized void startLocation() {
        if (running) {
            return;
        }
        running = true;
        lastReportTime = 0;
        boolean ok = AmapContext.getSignalManager().getGnss().requestGnssUpdates(gnssListener, looper);
        ALLog.i("sensorloc", "req gnss:" + ok);
    }

    @Override
    public synchronized void stopLocation() {
        if (!running) {
            return;
        }
        running = false;
        AmapContext.getSignalManager().getGnss().removeGnssUpdates(gnssListener);
    }

    @Override
    public void setTag(String tag) {
    }

    @Override
    public void onLocationUpdate(AmapLocation amapLocation) {
    }

    @Override
    public void updateConfig(JSONObject params) {
    }

    @Override
    public void setNavigationMode(boolean isNavi) {
        navigating = isNavi;
    }

    @Override
    public void reset() {
        lastReportTime = 0;
    }

    @Override
    public void setPowerSave(boolean power) {
    }

    @Override
    public void restart() {
        if (hasStart()) {
            startLocation();
        }
    }

    @Override
    public void resetCache(boolean reset) {
    }

    @Override
    public void setOnline(boolean online) {
    }
}
