package com.amap.api.services.support;

import com.amap.api.services.a.OpenLayerListHolder;
import com.autonavi.bundle.openlayer.entity.LayerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Parses the open layer list response (JSON) into a: its data holds the md5, whether the list
 * changed, and the layers by the field names LayerItem has.
 */
public final class OpenLayerListParser {
    public OpenLayerListHolder a;

    public final void a(byte[] bytes) {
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
            this.a = new OpenLayerListHolder();
            this.a.config = layerData;
        } catch (Exception e) {
            this.a = null;
        }
    }
}
