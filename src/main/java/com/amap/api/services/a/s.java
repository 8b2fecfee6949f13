package com.amap.api.services.a;

import java.util.LinkedHashMap;

/**
 * Matcher of the search result cache for the request kinds named by its tags: a key matches a
 * cached key when they are equal (t widens this to geofences). a tells whether the map holds the
 * key, b reads and c removes its value.
 */
public class s {
    public final String[] tags;

    public s(String... tags) {
        this.tags = tags;
    }

    public boolean a(LinkedHashMap<r.b, Object> map, r.b key) {
        return map != null && key != null && map.containsKey(key);
    }

    public Object b(LinkedHashMap<r.b, Object> map, r.b key) {
        return map != null && key != null ? map.get(key) : null;
    }

    public Object c(LinkedHashMap<r.b, Object> map, r.b key) {
        return map != null && key != null ? map.remove(key) : null;
    }

    /** Takes the cache configuration; the plain matcher needs none of it. */
    public void a(r.a config) {
    }
}
