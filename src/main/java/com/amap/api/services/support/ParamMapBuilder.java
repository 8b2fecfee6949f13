/*
 * Builds a two-entry HashMap; if both keys are equal, value2 replaces value.
 */
package com.amap.api.services.support;

import java.util.HashMap;

public final class ParamMapBuilder {

    public static HashMap buildMap(String key, String value, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        map.put(key2, value2);
        return map;
    }
}
