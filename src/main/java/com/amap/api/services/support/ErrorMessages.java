/*
 * Static map from numeric error codes to messages; code 1000 maps to a network-request-failure
 * message.
 */
package com.amap.api.services.support;

import java.util.HashMap;

public final class ErrorMessages {

    public static final HashMap messages;

    static {
        HashMap hashMap = new HashMap();
        messages = hashMap;
        hashMap.put(1000, "网络问题请求失败");
    }
}
