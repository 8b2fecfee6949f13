package com.amap.api.services.support;

import java.util.HashMap;

public final class PairMapBuilder {
    /**
     * A map of the two pairs.
     */
    public static HashMap<String, String> of(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
