/*
 * Plain holder of a map layer's settings. Style, clickability and the forced, closed and dirty
 * flags have preset defaults. The nested parser reads a "magicInfo" JSON array into entries keyed
 * by id.
 */
package com.amap.api.services.support;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LayerConfig {
    public boolean checked;
    public String layerId;
    public String label;
    public boolean visible;
    public String type;
    public String title;
    public String description;
    public String category;
    public int priority;
    public String url;
    public boolean enabled;
    public String icon;
    public String extra;
    public JSONObject json;
    public String style = "default";
    public boolean clickable = true;
    public boolean forced = false;
    public boolean closed = false;
    public boolean dirty = false;

    public static final class MagicEntry {}

    public static final class MagicInfoParser {

        public final HashMap<String, MagicEntry> entries = new HashMap<>();

        public static void parseMagicInfo(JSONObject json) {
            JSONArray magicArray = json.optJSONArray("magicInfo");
            // A missing or empty array creates no parser at all.
            if (magicArray != null && magicArray.length() > 0) {
                MagicInfoParser parser = new MagicInfoParser();

                int length = magicArray.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject item = magicArray.optJSONObject(i);
                    // An item with no id is stored under a null key, which HashMap allows. A
                    // repeated id replaces the earlier entry.
                    String id = item.optString("id", null);
                    item.optString("animation", null);
                    parser.entries.put(id, new MagicEntry());
                }

            }
        }
    }

}
