// Stand-in for the content-security SDK's JsonUtils (not to be had here): JSON text to and from objects, handed on to fastjson.
package com.alibaba.security.ccrc.common.util;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public JsonUtils() {
    }

    public static String toJSONString(Object value) {
        return value == null ? null : JSON.toJSONString(value);
    }

    public static <T> T parseObject(String text, Class<T> type) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
