package com.amap.api.services.support;

public final class StringBuilderCharFinish {
    public static String finish(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
