package com.amap.api.services.support;

public final class StringBuilderFinish {
    public static String finish(StringBuilder sb, Object value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
