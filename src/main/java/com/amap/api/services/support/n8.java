package com.amap.api.services.support;

public final class n8 {
    public static String a(StringBuilder sb, Object value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
