// Stand-in for the content-security SDK's JsonUtils (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.common.util;

public class JsonUtils {
    public JsonUtils() {
    }
    public static java.lang.String toJSONString(java.lang.Object a0) {
        return null;
    }
    public static java.lang.Object parseObject(java.lang.String a0, java.lang.Class<com.alibaba.security.plugin.asr.download.AsrConfigData> a1) {
        return null;
    }
    public static int toJSONString(com.alibaba.security.client.smart.core.algo.AlgoInitResult a0) {
        return 0;
    }
    public static java.util.Map<String, Object> parseObject(java.lang.String a0, java.lang.Class<java.util.Map> a1) {
        return null;
    }
}
