package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.bundle.openlayer.entity.LayerItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * The stored open layers: LAYER_PREFS holds each layer as JSON under its id with the list's md5 and update
 * time, CHECKED_PREFS whether each layer id is checked.
 */
public final class OpenLayerStore {
    public static final String KEY_MD5 = "key_layer_list_md5";
    public static final String KEY_UPDATED_TIME = "key_layer_list_updated_time";

    public static final MapSharePreference LAYER_PREFS = new MapSharePreference("open_layer_list");
    public static final MapSharePreference CHECKED_PREFS = new MapSharePreference("open_layer_checked");

    /** The stored layers, in id order. */
    public static ArrayList<LayerItem> loadLayers() {
        ArrayList<LayerItem> items = new ArrayList<>();
        Map<String, ?> all = LAYER_PREFS.sharedPrefs().getAll();
        java.util.TreeMap<Integer, LayerItem> byId = new java.util.TreeMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (KEY_MD5.equals(entry.getKey()) || KEY_UPDATED_TIME.equals(entry.getKey())
                    || !(entry.getValue() instanceof String)) {
                continue;
            }
            try {
                LayerItem item = layerFromJson(new JSONObject((String) entry.getValue()));
                byId.put(item.getLayer_id(), item);
            } catch (Exception e) {
                // a layer stored in another form is skipped
            }
        }
        items.addAll(byId.values());
        return items;
    }

    /** Replaces the stored layers with those of the answer, with its md5 and the time now. */
    public static void saveLayers(OpenLayerList layerData) {
        android.content.SharedPreferences.Editor editor = LAYER_PREFS.sharedPrefs().edit().clear();
        if (layerData.layers != null) {
            for (LayerItem item : layerData.layers) {
                editor.putString(String.valueOf(item.getLayer_id()), layerToJson(item).toString());
            }
        }
        if (layerData.md5 != null) {
            editor.putString(KEY_MD5, layerData.md5);
        }
        editor.putLong(KEY_UPDATED_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public static LayerItem layerFromJson(JSONObject json) {
        LayerItem item = new LayerItem();
        item.setLayer_id(json.optInt("layer_id"));
        item.setName(json.optString("name", null));
        item.setIcon(json.optString("icon", null));
        item.setData(json.optString("data", null));
        item.setControl_status(json.optInt("control_status"));
        item.setSwitch_status(json.optInt("switch_status"));
        return item;
    }

    private static JSONObject layerToJson(LayerItem item) {
        JSONObject json = new JSONObject();
        try {
            json.put("layer_id", item.getLayer_id());
            json.put("name", item.getName());
            json.put("icon", item.getIcon());
            json.put("data", item.getData());
            json.put("control_status", item.getControl_status());
            json.put("switch_status", item.getSwitch_status());
        } catch (Exception e) {
            // JSONObject.put fails only on non-finite numbers
        }
        return json;
    }
}
