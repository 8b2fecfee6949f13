package com.amap.api.services.support;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

/**
 * What the typed preference views share: the decoder of the values and defaults kept as JSON.
 */
public final class KeyValueStorageFactory {
    /** Decodes a JSON text into the value of a declared type. */
    public interface JsonDecoder {
        Object decodeObject(String json, Type type);
    }

    public static JsonDecoder jsonDecoder = new JsonDecoder() {
        @Override
        public Object decodeObject(String json, Type type) {
            return JSON.parseObject(json, type);
        }
    };

    private KeyValueStorageFactory() {
    }
}
