package com.amap.api.services.support;

import android.os.Handler;

import com.amap.location.support.log.ALLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Zenith collection: inside the configured regions the engine also gets the surrounding audio
 * (worker) and Bluetooth beacons (monitor); outside them, or on a car screen, both stop.
 */
public final class ZenithClient {
    private static final String TAG = "zenith_client";

    /**
     * A rectangle of latitude and longitude.
     */
    public static final class Region {
        public double minLat;
        public double maxLat;
        public double minLng;
        public double maxLng;
    }

    public static final class Holder {
        public static final ZenithClient INSTANCE = new ZenithClient();
    }

    public final List<Region> regions = new CopyOnWriteArrayList<>();
    public Region currentRegion;
    public AudioRecordSensor worker;
    public BlueScanner monitor;

    public static ZenithClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Reads the regions of the "zenith_region" switch: a JSON array of objects with minLat,
     * maxLat, minLng and maxLng. A missing or broken switch leaves no region.
     */
    public final void init() {
        regions.clear();
        String config = BundleSwitchPrefs.getString2("zenith_region", "");
        if (config.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(config);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Region region = new Region();
                region.minLat = item.getDouble("minLat");
                region.maxLat = item.getDouble("maxLat");
                region.minLng = item.getDouble("minLng");
                region.maxLng = item.getDouble("maxLng");
                regions.add(region);
            }
        } catch (Exception e) {
            ALLog.e(TAG, e);
            LocationLog.flush();
        }
        ALLog.i(TAG, "regions:" + regions.size());
        LocationLog.flush();
    }

    /**
     * Starts the audio capture and the beacon scan, each once until stop.
     */
    public final void startRegion(Region region) {
        AudioRecordSensor recorder = worker;
        if (recorder != null && !recorder.recording) {
            recorder.init();
            Handler handler = recorder.recordHandler;
            if (recorder.initialized && handler != null) {
                handler.post(new ZenithWorkerTask(recorder));
            }
        }
        BlueScanner scanner = monitor;
        if (scanner != null && !scanner.scanning) {
            scanner.start();
        }
    }

    /**
     * Stops capture and scan; both can start again in the next region.
     */
    public final void stop() {
        AudioRecordSensor recorder = worker;
        if (recorder != null) {
            recorder.stop();
        }
        BlueScanner scanner = monitor;
        if (scanner != null && scanner.scanning) {
            scanner.started = false;
            scanner.scanning = false;
            scanner.scanHandler.post(new DelegatingRunnable(scanner));
        }
    }
}
