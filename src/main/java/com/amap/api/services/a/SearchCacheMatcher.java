package com.amap.api.services.a;

import java.util.LinkedHashMap;

/**
 * Matcher of the search result cache for the request kinds named by its tags: a key matches a
 * cached key when they are equal (GeofenceCacheMatcher widens this to geofences). a tells whether
 * the map holds the key, b reads and c removes its value.
 */
public class SearchCacheMatcher {
    public final String[] tags;

    public SearchCacheMatcher(String... tags) {
        this.tags = tags;
    }

    public boolean a(LinkedHashMap<SearchCacheTypes.b, Object> map, SearchCacheTypes.b key) {
        return map != null && key != null && map.containsKey(key);
    }

    public Object b(LinkedHashMap<SearchCacheTypes.b, Object> map, SearchCacheTypes.b key) {
        return map != null && key != null ? map.get(key) : null;
    }

    public Object c(LinkedHashMap<SearchCacheTypes.b, Object> map, SearchCacheTypes.b key) {
        return map != null && key != null ? map.remove(key) : null;
    }

    /** Takes the cache configuration; the plain matcher needs none of it. */
    public void a(SearchCacheTypes.a config) {
    }
}
