package com.amap.location.collector.record;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A batch of collected samples, as it is uploaded: each sample is a time, the last GNSS fix (if
 * any) and the Wi-Fi access points heard.
 */
public class CollectRecord {

    public static class Entry {
        public long time;
        public boolean hasLocation;
        public double latitude;
        public double longitude;
        public float accuracy;
        /** Each access point as {mac, rssi, frequency}. */
        public final List<long[]> wifis = new ArrayList<>();
    }

    public final String version;
    public final String scene;
    public final List<Entry> entries;

    public CollectRecord(String version, String scene, List<Entry> entries) {
        this.version = version;
        this.scene = scene;
        this.entries = entries;
    }

    /**
     * The batch as UTF-8 JSON: {"v", "scene", "items":[{"t", "lat", "lon", "acc", "wifi":[[mac,
     * rssi, freq]]}]}.
     */
    public byte[] toBytes() {
        try {
            JSONObject json = new JSONObject();
            json.put("v", version);
            json.put("scene", scene);
            JSONArray items = new JSONArray();
            for (Entry entry : entries) {
                JSONObject item = new JSONObject();
                item.put("t", entry.time);
                if (entry.hasLocation) {
                    item.put("lat", entry.latitude);
                    item.put("lon", entry.longitude);
                    item.put("acc", (double) entry.accuracy);
                }
                JSONArray wifis = new JSONArray();
                for (long[] wifi : entry.wifis) {
                    wifis.put(new JSONArray().put(wifi[0]).put(wifi[1]).put(wifi[2]));
                }
                item.put("wifi", wifis);
                items.put(item);
            }
            json.put("items", items);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
