package com.amap.api.services.a;

import java.util.LinkedHashMap;

/**
 * Matcher of the search result cache for the request kinds named by its tags: a key matches a
 * cached key when they are equal (GeofenceCacheMatcher widens this to geofences). contains tells
 * whether the map holds the key, get reads and remove removes its value.
 */
public class SearchCacheMatcher {
    public final String[] tags;

    public SearchCacheMatcher(String... tags) {
        this.tags = tags;
    }

    public boolean contains(LinkedHashMap<SearchCacheTypes.Key, Object> map, SearchCacheTypes.Key key) {
        return map != null && key != null && map.containsKey(key);
    }

    public Object get(LinkedHashMap<SearchCacheTypes.Key, Object> map, SearchCacheTypes.Key key) {
        return map != null && key != null ? map.get(key) : null;
    }

    public Object remove(LinkedHashMap<SearchCacheTypes.Key, Object> map, SearchCacheTypes.Key key) {
        return map != null && key != null ? map.remove(key) : null;
    }

    /** Takes the cache configuration; the plain matcher needs none of it. */
    public void setConfig(SearchCacheTypes.Config config) {
    }
}
