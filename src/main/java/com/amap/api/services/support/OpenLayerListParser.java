package com.amap.api.services.support;

import com.amap.api.services.a.OpenLayerListHolder;
import com.autonavi.bundle.openlayer.entity.LayerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Parses the open layer list response (JSON) into result: its data holds the md5, whether the list
 * changed, and the layers by the field names LayerItem has.
 */
public final class OpenLayerListParser {
    public OpenLayerListHolder result;

    public final void parse(byte[] bytes) {
        try {
            JSONObject root = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                data = root;
            }
            OpenLayerList layerData = new OpenLayerList();
            layerData.md5 = data.optString("md5", null);
            layerData.updated = data.optBoolean("update", false);
            JSONArray list = data.optJSONArray("list");
            if (list != null) {
                layerData.layers = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        layerData.layers.add(OpenLayerStore.layerFromJson(item));
                    }
                }
            }
            this.result = new OpenLayerListHolder();
            this.result.config = layerData;
        } catch (Exception e) {
            this.result = null;
        }
    }
}
