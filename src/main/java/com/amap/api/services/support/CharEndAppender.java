package com.amap.api.services.support;

public final class CharEndAppender {
    public static String a(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
