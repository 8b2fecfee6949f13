package com.amap.location.support.guard;

import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.signal.status.IPhoneStatManager;

/**
 * Watches the fused locations while started: when no location has come for TIMEOUT_MS it tells
 * its listener why (GNSS off, no permission), and again once locations come back. Type 0 means
 * locations flow, 1 that none came in time.
 */
public class LocationGuarder {
    static final long TIMEOUT_MS = 30 * 1000L;
    private static final LocationGuarder INSTANCE = new LocationGuarder();

    private LocationGuarderListener listener;
    private AmapHandler handler;
    private long lastLocationTime;
    private long lastSubLocationTime;
    private int lastType;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    public static LocationGuarder getInstance() {
        return INSTANCE;
    }

    public synchronized void start(LocationGuarderListener listener) {
        if (this.listener != null) {
            return;
        }
        this.listener = listener;
        if (handler == null) {
            handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null);
        }
        lastLocationTime = now();
        lastType = 0;
        handler.postDelayed(checkTask, TIMEOUT_MS);
    }

    public synchronized void stop() {
        listener = null;
        if (handler != null) {
            handler.removeCallbacks(checkTask);
        }
    }

    public synchronized void onSetLocation(AmapLocation location) {
        if (location == null) {
            return;
        }
        lastLocationTime = now();
        if (lastType != 0 && listener != null) {
            lastType = 0;
            listener.onStatusChanged(buildStatus(0));
        }
    }

    public synchronized void onSetSubLocation(AmapLocation location) {
        if (location != null) {
            lastSubLocationTime = now();
        }
    }

    private synchronized void check() {
        if (listener == null) {
            return;
        }
        if (lastType == 0 && now() - lastLocationTime >= TIMEOUT_MS) {
            lastType = 1;
            listener.onStatusChanged(buildStatus(1));
        }
        handler.postDelayed(checkTask, TIMEOUT_MS);
    }

    private LocationGuarderStatus buildStatus(int type) {
        LocationGuarderStatus status = new LocationGuarderStatus();
        status.timeUtcMs = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        status.typeCode = type;
        if (type != 0) {
            status.gnssErrorCode = AmapContext.getSignalManager().getGnss().isGnssEnable() ? 0 : 1;
            IPhoneStatManager phone = AmapContext.getSignalManager().getPhoneStat();
            status.authCode = phone.hasFineLocationPermission() ? 0
                    : phone.hasCoarseLocationPermission() ? 1 : 2;
            // Sub locations (not fused) still coming means the device locates but the fusion drops them.
            status.devCode = now() - lastSubLocationTime < TIMEOUT_MS ? 1 : 0;
        }
        return status;
    }

    private static long now() {
        return AmapContext.getPlatformStatus().getElapsedRealtime();
    }
}
