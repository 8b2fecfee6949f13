package com.amap.location.collector;

import com.amap.location.collector.record.CollectRecord;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.sdkh.environment.wifi.AmapWifiListener;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.location.AbstractLocationCallback;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.SignalManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Gathers Wi-Fi scans, with the last GNSS fix when its config asks for one, while its config is
 * enabled and it is neither paused nor stopped; the samples wait in a bounded queue (the oldest
 * go first) and leave it in batches through fetchRecord. A batch whose upload failed comes back
 * to the head of the queue.
 */
public class LocationCollector {
    public static final int MAX_ENTRIES = 500;
    public static final int BATCH_SIZE = 20;

    private CollectorConfig config;
    private boolean paused;
    private boolean stopped;
    private boolean listening;
    private boolean gnssListening;
    private volatile AmapLocation lastFix;
    private final LinkedList<CollectRecord.Entry> queue = new LinkedList<>();
    private AmapHandler handler;

    private final AmapWifiListener wifiListener = new AmapWifiListener() {
        @Override
        public void onWifiInfoChanged(List<AmapWifi> wifis, boolean updateWifiInfo) {
            if (updateWifiInfo) {
                onScan(wifis);
            }
        }
    };

    private final AmapLocationListener gnssListener = new AbstractLocationCallback() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            lastFix = location;
        }
    };

    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            SignalManager signals = AmapContext.getSignalManager();
            if (listening && signals != null) {
                signals.getWifi().startScan();
            }
        }
    };

    public static String getVersion() {
        return HeaderConfig.getCollVersion();
    }

    public synchronized void setConfig(CollectorConfig config) {
        this.config = config;
        stopped = false;
        refresh();
    }

    public synchronized void updateCloudConfig(JSONObject json) {
        if (config != null) {
            config.update(json);
            refresh();
        }
    }

    public synchronized void pause() {
        paused = true;
        refresh();
    }

    public synchronized void resume() {
        paused = false;
        refresh();
    }

    public synchronized void stop() {
        stopped = true;
        refresh();
    }

    /**
     * The oldest samples as one batch, or null when none wait.
     */
    public synchronized CollectRecord fetchRecord() {
        if (queue.isEmpty()) {
            return null;
        }
        List<CollectRecord.Entry> entries = new ArrayList<>();
        while (!queue.isEmpty() && entries.size() < BATCH_SIZE) {
            entries.add(queue.removeFirst());
        }
        return new CollectRecord(getVersion(), config == null ? "0" : config.getLocationConfig().getScene(), entries);
    }

    /**
     * A batch that did not reach the server is queued again ahead of the newer samples.
     */
    public synchronized void onUploadResult(boolean success, CollectRecord record) {
        if (success || record == null) {
            return;
        }
        queue.addAll(0, record.entries);
        trim();
    }

    synchronized void onScan(List<AmapWifi> wifis) {
        if (!listening || wifis == null || wifis.isEmpty()) {
            return;
        }
        CollectRecord.Entry entry = new CollectRecord.Entry();
        entry.time = System.currentTimeMillis();
        AmapLocation fix = lastFix;
        if (fix != null && config.getLocationConfig().isGpsEnabled()) {
            entry.hasLocation = true;
            entry.latitude = fix.getLatitude();
            entry.longitude = fix.getLongitude();
            entry.accuracy = fix.getAccuracy();
        }
        for (AmapWifi wifi : wifis) {
            if (wifi != null) {
                entry.wifis.add(new long[]{wifi.mac, wifi.rssi, wifi.frequency});
            }
        }
        queue.addLast(entry);
        trim();
        CollectorConfig.WifiConfig wifiConfig = config.getWifiConfig();
        if (wifiConfig.isForceScan() && !wifiConfig.isSingleScan() && handler != null) {
            handler.removeCallbacks(scanTask);
            handler.postDelayed(scanTask, wifiConfig.getScanInterval());
        }
    }

    private void trim() {
        while (queue.size() > MAX_ENTRIES) {
            queue.removeFirst();
        }
    }

    /**
     * Starts or stops listening as the config and state now ask.
     */
    private void refresh() {
        SignalManager signals = AmapContext.getSignalManager();
        if (signals == null) {
            return;
        }
        boolean run = config != null && config.isEnabled() && !paused && !stopped;
        try {
            if (run && !listening) {
                if (handler == null) {
                    handler = AmapContext.getHandlerThreadManager().createHandler(AmapContext.getWorkLooper(), null);
                }
                listening = signals.getWifi().addWifiChangedListener(wifiListener, AmapContext.getWorkLooper());
                if (listening && config.getWifiConfig().isForceScan()) {
                    handler.post(scanTask);
                }
            } else if (!run && listening) {
                signals.getWifi().removeWifiChangedListener(wifiListener);
                if (handler != null) {
                    handler.removeCallbacks(scanTask);
                }
                listening = false;
            }
            boolean gnss = run && config.getLocationConfig().isGpsEnabled();
            if (gnss && !gnssListening) {
                gnssListening = signals.getGnss().requestGnssUpdates(gnssListener, AmapContext.getWorkLooper());
            } else if (!gnss && gnssListening) {
                signals.getGnss().removeGnssUpdates(gnssListener);
                gnssListening = false;
                lastFix = null;
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }
}
