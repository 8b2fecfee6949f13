/*
 * Keeps one shared, lazily created registry mapping tab ids to item controllers, which tab bars
 * fill when adding tabs and query by id.
 */
package com.autonavi.bundle.uitemplate.tab;

import java.util.HashMap;

import org.json.JSONObject;

public final class MapHomeTabManager {
    public static MapHomeTabManager instance;
    public final HashMap tabControllers = new HashMap();

    public interface TabUpdateListener {
        void onUpdate(JSONObject jSONObject);
    }

    public static synchronized MapHomeTabManager getInstance() {
        if (instance == null) {
            instance = new MapHomeTabManager();
        }
        return instance;
    }
}
